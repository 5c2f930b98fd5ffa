/*
 * ButterKnife binder for ActivityWebBase. The constructor finds the WebView with id
 * wv_activity_webonly in the decor view, or in a given view, and assigns it to mWebView; unbind
 * clears that field and the stored target.
 */
package tech.jaldevio.homework.ui2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class ActivityWebBase_ViewBinding implements Unbinder {
  private ActivityWebBase target;

  @UiThread
  public ActivityWebBase_ViewBinding(ActivityWebBase target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWebBase_ViewBinding(ActivityWebBase target, View source) {
    this.target = target;

    // Uses the webonly id, not the one ActivityAd and ActivityHome bind; the call throws if the
    // layout lacks it.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_activity_webonly, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWebBase target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
