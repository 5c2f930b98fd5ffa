/*
 * Binds ActivityWebShare's mWebView to the WebView with id wv3_activity_web_share, and clears it
 * on unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType throws when that view is absent or is not a WebView.
 */
package tech.jaldevio.homework.ui3.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class ActivityWebShare_ViewBinding implements Unbinder {
  private ActivityWebShare target;

  @UiThread
  public ActivityWebShare_ViewBinding(ActivityWebShare target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWebShare_ViewBinding(ActivityWebShare target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv3_activity_web_share, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWebShare target = this.target;
    // Because target is nulled first, any later unbind fails here instead of clearing fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
