/*
 * Connects the single WebView field of ActivityWebwBack to its layout view. unbind clears it, and
 * calling unbind again throws IllegalStateException.
 */
package tech.jaldevio.homework.ui2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class ActivityWebwBack_ViewBinding implements Unbinder {
  private ActivityWebwBack target;

  @UiThread
  public ActivityWebwBack_ViewBinding(ActivityWebwBack target) {
    // Uses the activity window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWebwBack_ViewBinding(ActivityWebwBack target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_activity_webwback, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWebwBack target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
