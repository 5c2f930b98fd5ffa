/*
 * Shows a recording panel inside a caller-supplied RelativeLayout, with an elapsed-time counter
 * driven by a Runnable that reposts itself on a Handler once a second while isPause is true.
 * showRecordingDialog must run first: it inflates the panel and fills the view fields that
 * recording, updateVoiceLevel and showDialog use without null checks. updateVoiceLevel picks one
 * of seven level images named v1 to v7. dismissDialog detaches the panel and lets the counter stop
 * at its next tick.
 */
package tech.jaldevio.homework.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tech.jaldevio.homework.R;

public class DialogManager {
    private Dialog mDialog;
    private RelativeLayout mRelativeLayout;
    private Context mContext;
    private ImageView mIcon;
    private ImageView mVoice;
    private TextView mLabel;
    private View view;
    private TextView tipsTxt;
    private TextView mTvTime;
    private TextView mTvRecorderReady;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the timer only updates
     * views on the UI thread if DialogManager is built there.
     */
    private Handler mhandle=new Handler();
    /**
     * Despite its name, true means the counter keeps running; showRecordingDialog sets it and
     * dismissDialog clears it.
     */
    private boolean isPause=false;
    /**
     * Counts milliseconds, not seconds: each tick adds 1000.
     */
    private long currentSecond=0L;

    public DialogManager(Context context,RelativeLayout relativeLayout) {
        mContext = context;
        mRelativeLayout = relativeLayout;
    }

    /**
     * 显示录音对话框
     */
    public void showRecordingDialog() {
        // Each call inflates a new panel and overwrites view, so dismissDialog removes only the
        // most recent one.
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_manager, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 为了居下显示
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mIcon = view.findViewById(R.id.id_recorder_dialog_icon);
        mVoice = view.findViewById(R.id.id_recorder_dialog_voice);
        mLabel = view.findViewById(R.id.id_recorder_dialog_label);
        mTvTime = view.findViewById(R.id.tv_time);
        mTvRecorderReady = view.findViewById(R.id.id_recorder_ready);
        mIcon.setVisibility(View.GONE);
        mTvTime.setVisibility(View.GONE);
        mTvRecorderReady.setVisibility(View.GONE);
        mVoice.setVisibility(View.GONE);
        isPause = true;
        currentSecond = 0L;
        // The first tick lands after one second and shows "00:01". A tick still pending from an
        // earlier panel is dropped so only one counts.
        mhandle.removeCallbacks(timeRunable);
        mhandle.postDelayed(timeRunable,1000);
        mRelativeLayout.addView(view,lp);

    }

    public void recording() {
        // Acts only while the panel is attached to a parent.
        if (view != null && view.getParent() != null) {
            mIcon.setVisibility(View.VISIBLE);
            mVoice.setVisibility(View.VISIBLE);
            mLabel.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.mipmap.recorder);
        }

    }

    public void dismissDialog() {
        // Clearing the flag stops the timer at its next tick. The callback already posted still
        // runs once more, unless showRecordingDialog drops it first.
        isPause = false;
        if (mTvRecorderReady != null) {
            mTvRecorderReady.setVisibility(View.GONE);
        }
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (mRelativeLayout != null) {
            mRelativeLayout.removeView(view);
        }

    }

    public void showDialog(){
        // Requires showRecordingDialog to have run first so that view exists. The view keeps the
        // layout params it was first added with; dismissDialog left it hidden.
        view.setVisibility(View.VISIBLE);
        mRelativeLayout.addView(view);
    }

    public void updateVoiceLevel(int level) {

        // A level of zero or below leaves visibility unchanged but still sets the image, which
        // getLevel maps to v1.
        if (level > 0) {
            mIcon.setVisibility(View.VISIBLE);
            mTvRecorderReady.setVisibility(View.VISIBLE);
            mVoice.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.VISIBLE);
        }
        // The image is looked up by resource name, so level 385 becomes bucket 6 and the mipmap
        // named v6.
        int resId = mContext.getResources().getIdentifier("v" + getLevel(level), "mipmap",
                mContext.getPackageName());
        mVoice.setImageResource(resId);
    }

    public TextView getTipsTxt() {
        return tipsTxt;
    }

    public void setTipsTxt(TextView tipsTxt) {
        this.tipsTxt = tipsTxt;
    }

    /**
     * Minutes are not wrapped into hours, so 3,725,000 ms is 3725 s and formats as "62:05".
     */
    public String getFormatHMS(long time){
        long totalSeconds = time/1000;
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) (totalSeconds / 60);
        return String.format("%02d:%02d", minutes, seconds);
    }

    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            currentSecond+=1000;
            mTvTime.setText(getFormatHMS(currentSecond));
            if(isPause){
                mhandle.postDelayed(timeRunable,1000);
            }
        }
    };

    /**
     * Maps a level to buckets 1 to 7, e.g. 375 to 4 and 400 to 7; exactly 371 and values of zero
     * or below match no range and fall back to 1.
     */
    private int getLevel(int i) {
        if (i > 0 && i < 371) {
            return 1;
        } else if (i > 371 && i <= 372) {
            return 2;
        } else if (i > 372 && i <= 374) {
            return 3;
        } else if (i > 374 && i <= 376) {
            return 4;
        } else if (i > 376 && i <= 380) {
            return 5;
        } else if (i > 380 && i <= 390) {
            return 6;
        } else if (i > 390) {
            return 7;
        }
        return 1;
    }

}
