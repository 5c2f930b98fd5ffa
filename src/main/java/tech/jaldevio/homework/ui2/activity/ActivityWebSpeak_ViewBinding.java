/*
 * Connects ActivityWebSpeak's annotated fields to the views in its layout, and routes clicks on
 * the play, record and upload buttons to its onClick. Each button gets a
 * DebouncingOnClickListener, which filters rapid repeat clicks. The button views are kept so that
 * unbind can detach their listeners. unbind clears all fields, and calling it a second time throws
 * IllegalStateException.
 */
package tech.jaldevio.homework.ui2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class ActivityWebSpeak_ViewBinding implements Unbinder {
  private ActivityWebSpeak target;

  private View viewBtnSpeakPlay;
  private View viewBtnSpeakRecord;
  private View viewBtnSpeakUpload;

  @UiThread
  public ActivityWebSpeak_ViewBinding(ActivityWebSpeak target) {
    // Looks up the views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWebSpeak_ViewBinding(final ActivityWebSpeak target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing from the
    // layout.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_activity_webspeak, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_speak_play, "field 'mBtnSpeakPlay' and method 'onClick'");
    target.mBtnSpeakPlay = Utils.castView(view, R.id.btn_speak_play, "field 'mBtnSpeakPlay'", Button.class);
    viewBtnSpeakPlay = view;
    // Each listener passes the clicked view to onClick, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_speak_record, "field 'mBtnSpeakRecord' and method 'onClick'");
    target.mBtnSpeakRecord = Utils.castView(view, R.id.btn_speak_record, "field 'mBtnSpeakRecord'", Button.class);
    viewBtnSpeakRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_speak_upload, "field 'mBtnSpeakUpload' and method 'onClick'");
    target.mBtnSpeakUpload = Utils.castView(view, R.id.btn_speak_upload, "field 'mBtnSpeakUpload'", Button.class);
    viewBtnSpeakUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlSay = Utils.findRequiredViewAsType(source, R.id.rl_say, "field 'mRlSay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWebSpeak target = this.target;
    // A cleared target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mBtnSpeakPlay = null;
    target.mBtnSpeakRecord = null;
    target.mBtnSpeakUpload = null;
    target.mRlSay = null;

    // Detaching the listeners stops them calling back into the activity after unbind.
    viewBtnSpeakPlay.setOnClickListener(null);
    viewBtnSpeakPlay = null;
    viewBtnSpeakRecord.setOnClickListener(null);
    viewBtnSpeakRecord = null;
    viewBtnSpeakUpload.setOnClickListener(null);
    viewBtnSpeakUpload = null;
  }
}
