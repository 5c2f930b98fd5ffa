/*
 * Shows a full-width panel anchored to the bottom of the screen with two image buttons, and
 * reports which one was tapped to a listener set through setOnShareClick. The first image sends 1
 * and the second sends 2. Taps made while no listener is set are ignored, and the dialog stays
 * open in either case.
 */
package tech.jaldevio.homework.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.utils.EmptyUtils;

public class ShareDialog extends Dialog{
    private Context context;
    private boolean isBackCanCelable;
    private boolean iscancelable;
    private ShareClick mShareClick;
    public ShareDialog(Context context,boolean isCancelable,boolean isBackCancelable) {
        // Uses the MyDialog style and, unlike the full-screen dialogs here, keeps the default
        // title feature and window flags.
        super(context, R.style.MyDialog);
        this.context =context;
        iscancelable =isCancelable;
        isBackCanCelable = isBackCancelable;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share,null);
        setContentView(view);

        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCanCelable);
        Window window =getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // WRAP_CONTENT height together with bottom gravity makes the panel take only the layout's
        // own height along the bottom edge.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // These views are looked up on the dialog rather than on the inflated view, which works
        // because setContentView has already run.
        ImageView mImWx = findViewById(R.id.im_wx);
        ImageView mImPyq = findViewById(R.id.im_pyq);
        mImWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!EmptyUtils.isEmpty(mShareClick)){
                    mShareClick.onShareClickListener(1);
                }
            }
        });
        mImPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!EmptyUtils.isEmpty(mShareClick)){
                    mShareClick.onShareClickListener(2);
                }
            }
        });
    }

    /**
     * Receives 1 or 2 to identify the tapped image; closing the dialog is left to the implementer.
     */
    public interface ShareClick{
        void onShareClickListener(int num);
    }
    public void setOnShareClick(ShareClick shareClick){
        this.mShareClick = shareClick;
    }
}
