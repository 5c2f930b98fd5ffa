/*
 * ButterKnife binder for ActivityHome. It assigns the WebView with id wv2_activity_web, found in
 * the decor view or a supplied view, to mWebView; unbind nulls that field and releases the target.
 */
package tech.jaldevio.homework.ui2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class ActivityHome_ViewBinding implements Unbinder {
  private ActivityHome target;

  @UiThread
  public ActivityHome_ViewBinding(ActivityHome target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityHome_ViewBinding(ActivityHome target, View source) {
    this.target = target;

    // Throws if the view is absent or not a WebView, so the layout must contain this id.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv2_activity_web, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHome target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
