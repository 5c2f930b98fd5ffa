/*
 * Binds ActivityWebAd's WebView by id, from the window's decor view unless a root is passed in,
 * and clears it in unbind. A missing id throws at construction, and a second unbind throws.
 */
package tech.jaldevio.homework.ui3.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class ActivityWebAd_ViewBinding implements Unbinder {
  private ActivityWebAd target;

  @UiThread
  public ActivityWebAd_ViewBinding(ActivityWebAd target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWebAd_ViewBinding(ActivityWebAd target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv3_activity_web_simple, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWebAd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
