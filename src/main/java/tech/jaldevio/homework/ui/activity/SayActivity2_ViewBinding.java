/*
 * Connects SayActivity2's view fields to layout views by id and sends clicks on four views (play,
 * im_say_play_record, im_say_upload, ib_say_audio_play) to target.onClick through
 * DebouncingOnClickListener. Each of those four views is also kept in a view field so unbind can
 * detach its listener. unbind nulls every bound field and listener, and a second call throws.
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

public class SayActivity2_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private SayActivity2 target;

  /**
   * Holds the play view so that unbind can remove its click listener.
   */
  private View view2131232021;

  private View view2131231422;

  private View view2131231423;

  private View view2131231381;

  @UiThread
  public SayActivity2_ViewBinding(SayActivity2 target) {
    // The window's decor view is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SayActivity2_ViewBinding(final SayActivity2 target, View source) {
    this.target = target;

    View view;
    target.mTvSayText = Utils.findRequiredViewAsType(source, R.id.tv_say_text, "field 'mTvSayText'", TextView.class);
    // findRequiredView plus castView, not findRequiredViewAsType, because the same view both fills
    // a field and gets a listener; the description string names both in the error raised when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.play, "field 'mPlay' and method 'onClick'");
    target.mPlay = Utils.castView(view, R.id.play, "field 'mPlay'", ImageButton.class);
    view2131232021 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which must tell the views apart by p0's id.
        target.onClick(p0);
      }
    });
    target.mImSayBookImage = Utils.findRequiredViewAsType(source, R.id.im_say_bookimage, "field 'mImSayBookImage'", ImageView.class);
    target.mImSayBg = Utils.findRequiredViewAsType(source, R.id.im_say_bg, "field 'mImSayBg'", ImageView.class);
    target.mSayTvPage = Utils.findRequiredViewAsType(source, R.id.say_tv_page, "field 'mSayTvPage'", TextView.class);
    target.mTvSayScore = Utils.findRequiredViewAsType(source, R.id.tv_say_score, "field 'mTvSayScore'", TextView.class);
    target.mTvSayScoreText = Utils.findRequiredViewAsType(source, R.id.tv_say_score_text, "field 'mTvSayScoreText'", TextView.class);
    // The field is filled with an AutoLinearLayout; a view of another type at this id makes the
    // lookup fail.
    target.mTvSaySixtylowerProposal = Utils.findRequiredViewAsType(source, R.id.tv_say_sixtylower_proposal, "field 'mTvSaySixtylowerProposal'", AutoLinearLayout.class);
    target.mLlSaySixtyupProposal = Utils.findRequiredViewAsType(source, R.id.ll_say_sixtyup_proposal, "field 'mLlSaySixtyupProposal'", LinearLayout.class);
    target.mSvSay = Utils.findRequiredViewAsType(source, R.id.sv_say, "field 'mSvSay'", ScrollView.class);
    target.mTvSayConten = Utils.findRequiredViewAsType(source, R.id.tv_say_conten, "field 'mTvSayConten'", TextView.class);
    target.mLlSayAiproposal = Utils.findRequiredViewAsType(source, R.id.ll_say_aiproposal, "field 'mLlSayAiproposal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.im_say_play_record, "field 'mImSayPlayRecord' and method 'onClick'");
    target.mImSayPlayRecord = Utils.castView(view, R.id.im_say_play_record, "field 'mImSayPlayRecord'", ImageButton.class);
    view2131231422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSayPlayRecord = Utils.findRequiredViewAsType(source, R.id.tv_say_play_record, "field 'mTvSayPlayRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_say_upload, "field 'mImSayUpload' and method 'onClick'");
    target.mImSayUpload = Utils.castView(view, R.id.im_say_upload, "field 'mImSayUpload'", ImageButton.class);
    view2131231423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlSay = Utils.findRequiredViewAsType(source, R.id.rl_say, "field 'mRlSay'", RelativeLayout.class);
    target.mTvSayAiText = Utils.findRequiredViewAsType(source, R.id.tv_say_ai_text, "field 'mTvSayAiText'", TextView.class);
    target.all_ai_kyjy = Utils.findRequiredViewAsType(source, R.id.all_ai_kyjy, "field 'all_ai_kyjy'", AutoLinearLayout.class);
    // This view gets only a listener and no field, so view2131231381 is the only reference unbind
    // has to detach it.
    view = Utils.findRequiredView(source, R.id.ib_say_audio_play, "method 'onClick'");
    view2131231381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SayActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds the views.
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

    // Listeners are removed so the views no longer call back into the target.
    view2131232021.setOnClickListener(null);
    view2131232021 = null;
    view2131231422.setOnClickListener(null);
    view2131231422 = null;
    view2131231423.setOnClickListener(null);
    view2131231423 = null;
    view2131231381.setOnClickListener(null);
    view2131231381 = null;
  }
}
