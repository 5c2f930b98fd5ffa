/*
 * Builds a full-screen update prompt from an UpdateAppBen, showing the app name, the new version
 * code, the release notes, a skip button and an update button. Tapping update swaps the buttons
 * for a progress bar and starts MyIntentService to download the package to a fixed file name under
 * MyApp.HIGH_WAY_FILE_NEXT_DOWNLOAD, moving each progress number onto the bar. The dialog is
 * returned hidden, as the loading dialogs here are. It closes itself when progress reaches 100 or
 * when skip is pressed.
 */
package tech.jaldevio.homework.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.ben.UpdateAppBen;
import tech.jaldevio.homework.service.MyIntentService;
import tech.jaldevio.homework.ui.MyApp;
import tech.jaldevio.homework.utils.AppUtils;

public class UpdateAppDialog {
    private Context mContext;

    public Dialog upappDialog(Context context, UpdateAppBen updateAppBen) {
        mContext = context;
        AlertDialog alertDialog = new AlertDialog.Builder(context,R.style.Plane_Dialog).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // show() comes first so the window exists for setContentView and setLayout; the dismiss()
        // at the end hides it again before it is returned.
        alertDialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_updateapp,null);
        alertDialog.setContentView(view);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT ,WindowManager.LayoutParams.MATCH_PARENT);
        // These views are looked up on the dialog, which works only because setContentView ran
        // above.
        TextView mTvUpAppnameDialog = alertDialog.findViewById(R.id.tv_up_appname_dialog);
        TextView mTvUpCodenameDialog = alertDialog.findViewById(R.id.tv_up_codename_dialog);
        TextView mTvUpTextDialog = alertDialog.findViewById(R.id.tv_up_text_dialog);
        Button mBtUpNoDialog = alertDialog.findViewById(R.id.bt_up_no_dialog);
        LinearLayout mLlUpNoDialog = alertDialog.findViewById(R.id.ll_up_no_dialog);
        Button mBtUpYesDialog = alertDialog.findViewById(R.id.bt_up_yes_dialog);
        ProgressBar progressBar = alertDialog.findViewById(R.id.progressBar);
        LinearLayout mLlBtnUpDialog = alertDialog.findViewById(R.id.ll_btn_up_dialog);
        mTvUpAppnameDialog.setText(AppUtils.getAppName(context));
        // The version code is appended after a fixed caption ending in a "V" prefix.
        mTvUpCodenameDialog.setText("发现新版本V"+updateAppBen.getApp_version_code());
        // The two parts are joined with no separator, and a null part appears as "null".
        mTvUpTextDialog.setText(updateAppBen.getApp_extend()+updateAppBen.getUpdate_msg());
        // The lowest version code must be a numeric string, or Integer.valueOf throws. When the
        // installed version is below the lowest allowed one, the "no" row is hidden and the update
        // cannot be skipped. For example, installed 5 with lowest 7 hides it.
        if(AppUtils.getVersionCode(context) < Integer.valueOf(updateAppBen.getApp_lowest_compile())){
            mLlUpNoDialog.setVisibility(View.GONE);
        }else {
            mLlUpNoDialog.setVisibility(View.VISIBLE);
        }
        // The bar runs from 0 to 100, which matches the progress numbers onDownload writes to it,
        // where 100 means done.
        progressBar.setMax(100);
        progressBar.setProgress(0);

        mBtUpNoDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        mBtUpYesDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Hiding the button row also removes the skip option once a download has
                    // started.
                    mLlBtnUpDialog.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    onDownload(context,alertDialog,progressBar,updateAppBen);
                }
        });
        alertDialog.dismiss();
        return alertDialog;

    }

    /**
     * Each reported number is written straight to the bar, and the dialog is dismissed only on
     * exactly 100; if the count never reaches 100, the dialog stays open showing the bar.
     */
    private void onDownload(Context context, AlertDialog alertDialog, ProgressBar progressBar, UpdateAppBen updateAppBen) {
        MyIntentService.startUpdateService(context, updateAppBen.getApp_download(),
                MyApp.HIGH_WAY_FILE_NEXT_DOWNLOAD + "/xiaoai.apk", new MyIntentService.ProgressNum() {
                    @Override
                    public void onNum(int num) {
                        progressBar.setProgress(num);
                        if (num == 100) {
                            alertDialog.dismiss();
                        }
                    }

                });
    }

}
