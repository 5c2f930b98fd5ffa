/*
 * Creates a DialogManager for the given context and root layout at construction and keeps it in a
 * field, so each instance has its own manager.
 */
package tech.jaldevio.homework.utils;

import android.content.Context;
import android.widget.RelativeLayout;

import tech.jaldevio.homework.ui.dialog.DialogManager;

public class Ui2LoadingDialogUtil {

    private Context mContext;
    private DialogManager dialogManager;

    public Ui2LoadingDialogUtil(Context context, RelativeLayout mRootLayout){
        mContext = context;
        dialogManager = new DialogManager(mContext, mRootLayout);
    }

    public void showloading(){
    }

    public void dismissLoading(){
    }

}
