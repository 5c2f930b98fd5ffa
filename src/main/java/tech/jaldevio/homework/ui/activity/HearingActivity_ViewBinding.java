/*
 * Binds HearingActivity's views by id to its fields. It also sends clicks on four of those views
 * to the activity's onClick through DebouncingOnClickListener. The four click views are kept so
 * unbind can detach their listeners. unbind clears every bound field and the target, and a second
 * call throws.
 */
package tech.jaldevio.homework.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class HearingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private HearingActivity target;

  /**
   * The four click views are held only so unbind can remove their listeners.
   */
  private View hearingPlayView;
  private View audioPlayView;
  private View zView;
  private View yView;

  @UiThread
  public HearingActivity_ViewBinding(HearingActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HearingActivity_ViewBinding(final HearingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or has the wrong type; the quoted field
    // name goes into that error.
    target.mImHearingBg = Utils.findRequiredViewAsType(source, R.id.im_hearing_bg, "field 'mImHearingBg'", ImageView.class);
    target.mImHearingBookimage = Utils.findRequiredViewAsType(source, R.id.im_hearin_bookimage, "field 'mImHearingBookimage'", ImageView.class);
    target.mTvSayHomeworkName = Utils.findRequiredViewAsType(source, R.id.say_tv_homework_name, "field 'mTvSayHomeworkName'", TextView.class);
    target.mSlHearing = Utils.findRequiredViewAsType(source, R.id.sl_hearing, "field 'mSlHearing'", ScrollView.class);
    target.mTvHearing = Utils.findRequiredViewAsType(source, R.id.tv_hearing, "field 'mTvHearing'", TextView.class);
    // Looked up as a plain View first because it is needed both as the cast field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.im_hearing_play, "field 'mImHearingPlay' and method 'onClick'");
    target.mImHearingPlay = Utils.castView(view, R.id.im_hearing_play, "field 'mImHearingPlay'", ImageView.class);
    hearingPlayView = view;
    // The debouncing listener filters out repeated clicks that come in quick succession before
    // handing the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHearingTvPage = Utils.findRequiredViewAsType(source, R.id.hearing_tv_page, "field 'mHearingTvPage'", TextView.class);
    target.mTvHearingPr = Utils.findRequiredViewAsType(source, R.id.tv_hearing_pr, "field 'mTvHearingPr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_hearing_audio_play, "field 'mIbHearingAudioPlay' and method 'onClick'");
    target.mIbHearingAudioPlay = Utils.castView(view, R.id.ib_hearing_audio_play, "field 'mIbHearingAudioPlay'", ImageButton.class);
    audioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_hearing_z, "field 'mIbHearingZ' and method 'onClick'");
    target.mIbHearingZ = Utils.castView(view, R.id.ib_hearing_z, "field 'mIbHearingZ'", ImageButton.class);
    zView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_hearing_y, "field 'mIbHearingY' and method 'onClick'");
    target.mIbHearingY = Utils.castView(view, R.id.ib_hearing_y, "field 'mIbHearingY'", ImageButton.class);
    yView = view;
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
    HearingActivity target = this.target;
    // Calling unbind twice ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mImHearingBg = null;
    target.mImHearingBookimage = null;
    target.mTvSayHomeworkName = null;
    target.mSlHearing = null;
    target.mTvHearing = null;
    target.mImHearingPlay = null;
    target.mHearingTvPage = null;
    target.mTvHearingPr = null;
    target.mIbHearingAudioPlay = null;
    target.mIbHearingZ = null;
    target.mIbHearingY = null;

    // Detaching the listeners drops the views' references back to the target.
    hearingPlayView.setOnClickListener(null);
    hearingPlayView = null;
    audioPlayView.setOnClickListener(null);
    audioPlayView = null;
    zView.setOnClickListener(null);
    zView = null;
    yView.setOnClickListener(null);
    yView = null;
  }
}
