/*
 * ButterKnife binder for ActivityAd. The constructor finds the WebView with id wv2_activity_web in
 * the window's decor view, or in a given view, and assigns it to mWebView; unbind clears that
 * field and the stored target.
 */
package tech.jaldevio.homework.ui2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class ActivityAd_ViewBinding implements Unbinder {
  private ActivityAd target;

  @UiThread
  public ActivityAd_ViewBinding(ActivityAd target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAd_ViewBinding(ActivityAd target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv2_activity_web, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAd target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
