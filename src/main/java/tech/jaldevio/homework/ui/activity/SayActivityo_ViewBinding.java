/*
 * Binds SayActivityo's view fields by id under a root view and forwards clicks on four of them to
 * its onClick(View), using the same lookup, cast and listener steps as the binding for
 * SayActivity. Unlike that binding, the audio-play button is wired only for clicks and stored in
 * no activity field. unbind() undoes the work once: it nulls the fields, detaches the four
 * listeners and drops the target, and a second call throws.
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

public class SayActivityo_ViewBinding implements Unbinder {
  private SayActivityo target;

  /**
   * Kept so unbind() can detach the listeners; audioPlayView is the only route back to that
   * button, since the activity has no field for it.
   */
  private View playView;
  private View playRecordView;
  private View uploadView;
  private View audioPlayView;

  @UiThread
  public SayActivityo_ViewBinding(SayActivityo target) {
    // Searches from the decor view, so it must be called after setContentView; before that the
    // required lookups cannot find the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SayActivityo_ViewBinding(final SayActivityo target, View source) {
    this.target = target;

    View view;
    target.mTvSayText = Utils.findRequiredViewAsType(source, R.id.tv_say_text, "field 'mTvSayText'", TextView.class);
    // Looked up uncast first because the same view is stored in mPlay, cached in playView and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.play, "field 'mPlay' and method 'onClick'");
    target.mPlay = Utils.castView(view, R.id.play, "field 'mPlay'", ImageButton.class);
    playView = view;
    // The debouncing listener drops rapid repeat clicks; the rest pass the view to onClick, which
    // tells the buttons apart by id.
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
    target.mRlSay = Utils.findRequiredViewAsType(source, R.id.rl_say, "field 'mRlSay'", RelativeLayout.class);
    target.mTvSayAiText = Utils.findRequiredViewAsType(source, R.id.tv_say_ai_text, "field 'mTvSayAiText'", TextView.class);
    target.all_ai_kyjy = Utils.findRequiredViewAsType(source, R.id.all_ai_kyjy, "field 'all_ai_kyjy'", AutoLinearLayout.class);
    // This is only a click binding: the view is found, cached and given a listener, but never cast
    // or assigned to the activity, so the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.ib_say_audio_play, "method 'onClick'");
    audioPlayView = view;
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
    // Clearing this.target before anything else makes the null check the guard against unbinding
    // twice.
    SayActivityo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields assigned in the constructor are cleared; the audio-play button has no field to
    // null.
    target.mTvSayText = null;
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
    target.mImSayPlayRecord = null;
    target.mTvSayPlayRecord = null;
    target.mImSayUpload = null;
    target.mRlSay = null;
    target.mTvSayAiText = null;
    target.all_ai_kyjy = null;

    // The listeners capture target, so they are removed to let the activity be released along with
    // its views.
    playView.setOnClickListener(null);
    playView = null;
    playRecordView.setOnClickListener(null);
    playRecordView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    audioPlayView.setOnClickListener(null);
    audioPlayView = null;
  }
}
