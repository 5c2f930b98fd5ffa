/*
 * Binds ActivityWebSimple's mWebView to the WebView with id wv3_activity_web_simple, and clears it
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

public class ActivityWebSimple_ViewBinding implements Unbinder {
  private ActivityWebSimple target;

  @UiThread
  public ActivityWebSimple_ViewBinding(ActivityWebSimple target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWebSimple_ViewBinding(ActivityWebSimple target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv3_activity_web_simple, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWebSimple target = this.target;
    // Because target is nulled first, any later unbind fails here instead of clearing fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
