/*
 * Wires the say screen's views into SayActivity. Each annotated field of the activity is looked up
 * by id under a root view and cast to its declared widget type, and six of those views get click
 * listeners that forward to the activity's single onClick(View). The constructor must run on the
 * UI thread once the activity's layout is in place, because every lookup is required and a missing
 * id or wrong type stops the binding with an exception. unbind() reverses the work and may run
 * only once per binding: it nulls the activity's fields, detaches the listeners and drops the
 * target.
 */
package tech.jaldevio.homework.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import tech.jaldevio.homework.R;

/**
 * Holds the bound activity and the six clickable views, so unbind() can reach them after the
 * constructor's local variable is gone.
 */
public class SayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); unbind() treats a null value as a sign that it
   * has already run.
   */
  private SayActivity target;

  /**
   * These references are kept only for unbind(), which clears their listeners; the matching fields
   * on the activity are nulled separately.
   */
  private View playView;
  private View audioPlayView;
  private View playRecordView;
  private View uploadView;
  private View prePageView;
  private View robotListView;

  @UiThread
  public SayActivity_ViewBinding(SayActivity target) {
    // Uses the window's decor view as the search root, so this form only works after the
    // activity's content view has been set; before that every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SayActivity_ViewBinding(final SayActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view through its lookup, cast, caching and
    // listener setup.
    View view;
    target.mTvSayText = Utils.findRequiredViewAsType(source, R.id.tv_say_text, "field 'mTvSayText'", TextView.class);
    target.mTvSayHomeworkName = Utils.findRequiredViewAsType(source, R.id.say_tv_homework_name, "field 'mTvSayHomeworkName'", TextView.class);
    // Click targets are found and cast in two steps because the uncast view is also what gets
    // cached and given a listener. The description string names both the field and the method, for
    // the error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.play, "field 'mPlay' and method 'onClick'");
    target.mPlay = Utils.castView(view, R.id.play, "field 'mPlay'", ImageButton.class);
    playView = view;
    // The debounced listener drops a rapid repeat click before it reaches onClick. The activity
    // receives the clicked view so it can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImSayBookImage = Utils.findRequiredViewAsType(source, R.id.im_say_bookimage, "field 'mImSayBookImage'", ImageView.class);
    target.mImSayBg = Utils.findRequiredViewAsType(source, R.id.im_say_bg, "field 'mImSayBg'", ImageView.class);
    target.mSayTvPage = Utils.findRequiredViewAsType(source, R.id.say_tv_page, "field 'mSayTvPage'", TextView.class);
    target.mTvSayScore = Utils.findRequiredViewAsType(source, R.id.tv_say_score, "field 'mTvSayScore'", TextView.class);
    target.mTvSayScoreText = Utils.findRequiredViewAsType(source, R.id.tv_say_score_text, "field 'mTvSayScoreText'", TextView.class);
    target.mTvSaySixtylowerProposal = Utils.findRequiredViewAsType(source, R.id.tv_say_sixtylower_proposal, "field 'mTvSaySixtylowerProposal'", AutoLinearLayout.class);
    target.mLlSaySixtyupProposal = Utils.findRequiredViewAsType(source, R.id.ll_say_sixtyup_proposal, "field 'mLlSaySixtyupProposal'", LinearLayout.class);
    target.mSvSay = Utils.findRequiredViewAsType(source, R.id.sv_say, "field 'mSvSay'", ScrollView.class);
    target.mTvSayConten = Utils.findRequiredViewAsType(source, R.id.tv_say_conten, "field 'mTvSayConten'", TextView.class);
    target.mLlSayAiproposal = Utils.findRequiredViewAsType(source, R.id.ll_say_aiproposal, "field 'mLlSayAiproposal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_say_audio_play, "field 'mIbSayAudioPlay' and method 'onClick'");
    target.mIbSayAudioPlay = Utils.castView(view, R.id.ib_say_audio_play, "field 'mIbSayAudioPlay'", ImageButton.class);
    audioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_say_play_record, "field 'mImSayPlayRecord' and method 'onClick'");
    target.mImSayPlayRecord = Utils.castView(view, R.id.im_say_play_record, "field 'mImSayPlayRecord'", ImageButton.class);
    playRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSayPlayRecord = Utils.findRequiredViewAsType(source, R.id.tv_say_play_record, "field 'mTvSayPlayRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_say_upload, "field 'mImSayUpload' and method 'onClick'");
    target.mImSayUpload = Utils.castView(view, R.id.im_say_upload, "field 'mImSayUpload'", ImageButton.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_pre_page, "field 'mImPrePage' and method 'onClick'");
    target.mImPrePage = Utils.castView(view, R.id.im_pre_page, "field 'mImPrePage'", ImageButton.class);
    prePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlSay = Utils.findRequiredViewAsType(source, R.id.rl_say, "field 'mRlSay'", RelativeLayout.class);
    target.mTvSayAiText = Utils.findRequiredViewAsType(source, R.id.tv_say_ai_text, "field 'mTvSayAiText'", TextView.class);
    target.all_ai_kyjy = Utils.findRequiredViewAsType(source, R.id.all_ai_kyjy, "field 'all_ai_kyjy'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.im_robot_list, "field 'mImRobotList' and method 'onClick'");
    // This click target is cast to ImageView, while the other five are ImageButton; the cast must
    // match the layout's widget or binding fails here.
    target.mImRobotList = Utils.castView(view, R.id.im_robot_list, "field 'mImRobotList'", ImageView.class);
    robotListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a second unbind() call
    // hits the null check and throws instead of clearing fields twice.
    SayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the activity's views be released while the activity object
    // lives on; code in the activity must not touch these fields after unbind().
    target.mTvSayText = null;
    target.mTvSayHomeworkName = null;
    target.mPlay = null;
    target.mImSayBookImage = null;
    target.mImSayBg = null;
    target.mSayTvPage = null;
    target.mTvSayScore = null;
    target.mTvSayScoreText = null;
    target.mTvSaySixtylowerProposal = null;
    target.mLlSaySixtyupProposal = null;
    target.mSvSay = null;
    target.mTvSayConten = null;
    target.mLlSayAiproposal = null;
    target.mIbSayAudioPlay = null;
    target.mImSayPlayRecord = null;
    target.mTvSayPlayRecord = null;
    target.mImSayUpload = null;
    target.mImPrePage = null;
    target.mRlSay = null;
    target.mTvSayAiText = null;
    target.all_ai_kyjy = null;
    target.mImRobotList = null;

    // Removing each listener breaks the link from the view back to the activity, because the
    // anonymous listener captures target.
    playView.setOnClickListener(null);
    playView = null;
    audioPlayView.setOnClickListener(null);
    audioPlayView = null;
    playRecordView.setOnClickListener(null);
    playRecordView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    prePageView.setOnClickListener(null);
    prePageView = null;
    robotListView.setOnClickListener(null);
    robotListView = null;
  }
}
