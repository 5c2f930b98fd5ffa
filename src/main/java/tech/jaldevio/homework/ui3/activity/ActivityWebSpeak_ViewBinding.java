/*
 * Binds the activity's mWebView and mRlSay fields to the views with ids wv3_activity_web_speak and
 * rl_speak. When no source view is given, it looks them up under the window's decor view. unbind
 * clears both fields and the target reference.
 */
package tech.jaldevio.homework.ui3.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class ActivityWebSpeak_ViewBinding implements Unbinder {
  private ActivityWebSpeak target;

  @UiThread
  public ActivityWebSpeak_ViewBinding(ActivityWebSpeak target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWebSpeak_ViewBinding(ActivityWebSpeak target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv3_activity_web_speak, "field 'mWebView'", WebView.class);
    target.mRlSay = Utils.findRequiredViewAsType(source, R.id.rl_speak, "field 'mRlSay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWebSpeak target = this.target;
    // A second call to unbind throws, because the target reference was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mRlSay = null;
  }
}
