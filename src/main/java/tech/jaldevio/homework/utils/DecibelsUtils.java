/*
 * Shows a recording dialog and keeps its voice level in step with the recognizer's static volume
 * by polling. showDecibels opens the dialog and starts a Handler loop in which updateMicStatus
 * reposts one Runnable every 40 ms while isUpdating stays true. decibelsDialogDismiss closes the
 * dialog, drops any pending post and clears the flag, which ends the loop.
 */
package tech.jaldevio.homework.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

import tech.jaldevio.homework.sphinx.CustomizedSpeechRecognizer;
import tech.jaldevio.homework.ui.dialog.DialogManager;

public class DecibelsUtils {
    // 分贝状态更新间隔
    private int BASE = 1;
    private int SPACE = 40;// 间隔取样时间

    private Context mContext;
    private DialogManager dialogManager;


    private boolean isUpdating = true;

    /**
     * new Handler() binds to the Looper of the constructing thread, so the polling runs on that
     * thread.
     */
    private final Handler mHandler = new Handler();

    public DecibelsUtils(Context context, RelativeLayout mRootLayout) {
        mContext = context;
        dialogManager = new DialogManager(mContext, mRootLayout);
    }

    /**
     * 展示dialog并更新分贝
     */
    public void showDecibels(CustomizedSpeechRecognizer mRecognizer) {
        dialogManager.showRecordingDialog();

        // Reset before the first update so a loop stopped by an earlier dismiss restarts; a loop
        // still running from an earlier call is dropped so only one reposts.
        isUpdating = true;
        mHandler.removeCallbacks(mUpdateMicStatusTimer);
        updateMicStatus();
    }


    /**
     * The same instance is always posted, so removeCallbacks can cancel it.
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };

    /**
     * 更新分贝
     */
    private void updateMicStatus() {
        // The volume is scaled by ten and truncated; for example, 0.37 becomes level 3.
        int level = (int) (CustomizedSpeechRecognizer.getVolume() * 10);
        dialogManager.updateVoiceLevel(level);
        LogUtils.error("分贝：" + CustomizedSpeechRecognizer.getVolume());

        if (isUpdating) {
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }

    /**
     * 分贝的dialog dismiss
     */
    public void decibelsDialogDismiss() {
        dialogManager.dismissDialog();
        mHandler.removeCallbacks(mUpdateMicStatusTimer);
        isUpdating = false;
    }

}
