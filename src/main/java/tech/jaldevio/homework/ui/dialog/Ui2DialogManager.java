/*
 * Shows a recording indicator as a view added to the bottom of a given RelativeLayout rather than
 * as a window, and counts elapsed time with a Handler while it is shown. showRecordingDialog
 * inflates and attaches a fresh view and restarts the timer. recording reveals the icon, voice and
 * label views, dismissDialog stops the timer and detaches the view, and showDialog reattaches the
 * same view. The view fields are set only in showRecordingDialog, so it must run before the other
 * methods.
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

public class Ui2DialogManager {

    private Dialog mDialog;
    private ImageView mIcon;
    private TextView tipsTxt, mLabel, mTvTime, mTvRecorderReady;
    private ImageView mVoice;
    private Context mContext;
    /**
     * Built on the constructing thread's Looper, so the timer ticks run on that thread.
     */
    private Handler mhandle = new Handler();
    private boolean isPause = false;
    private long currentSecond = 0;
    private View view;
    private RelativeLayout mRelativeLayout;


    public Ui2DialogManager(Context context, RelativeLayout relativeLayout) {
        mContext = context;
        this.mRelativeLayout = relativeLayout;
    }

    /**
     * Each tick adds 1000 to currentSecond, so it holds milliseconds. The runnable reposts itself
     * only while isPause is true, and dismissDialog stops it by clearing the flag.
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            currentSecond = currentSecond + 1000;

            if (isPause) {

                mhandle.postDelayed(timeRunable, 1000);
            }
        }
    };

    public void showRecordingDialog() {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_manager, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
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
        currentSecond = 0;
        // Removing pending callbacks first keeps a second call from running two timer chains at
        // once, and the count restarts at 0.
        mhandle.removeCallbacks(timeRunable);
        mhandle.postDelayed(timeRunable, 1000);
        // lp aligns the view to the parent's bottom, at full width and its own height.
        mRelativeLayout.addView(view,lp);
    }

    public void recording() {

        // Does nothing unless the view is currently attached, so a call after dismissDialog has no
        // effect.
        if (view != null && view.getParent() != null) {
            mIcon.setVisibility(View.VISIBLE);
            mVoice.setVisibility(View.VISIBLE);
            mLabel.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.mipmap.recorder);

        }
    }

    public void dismissDialog() {
        // Clearing the flag stops the timer after at most one more tick, because the runnable
        // checks it before reposting.
        isPause = false;
        mTvRecorderReady.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        mRelativeLayout.removeView(view);

    }
    public void showDialog(){
        view.setVisibility(View.VISIBLE);
        // The view must be detached first, as dismissDialog does, because adding a view that
        // already has a parent throws.
        mRelativeLayout.addView(view);
    }
}
