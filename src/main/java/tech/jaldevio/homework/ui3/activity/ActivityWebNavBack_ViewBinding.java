/*
 * Binds ActivityWebNavBack's mWebView to wv3_activity_web_back and sends clicks on
 * iv_activity_larrowb to the activity's onClick. unbind clears the field, detaches the listener,
 * and throws if it is called again.
 */
package tech.jaldevio.homework.ui3.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class ActivityWebNavBack_ViewBinding implements Unbinder {
  private ActivityWebNavBack target;

  private View viewIvActivityLarrowb;

  @UiThread
  public ActivityWebNavBack_ViewBinding(ActivityWebNavBack target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWebNavBack_ViewBinding(final ActivityWebNavBack target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv3_activity_web_back, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_larrowb, "method 'onClick'");
    viewIvActivityLarrowb = view;
    // The arrow has no field on the activity; only its click is bound, through a debounced
    // listener.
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
    ActivityWebNavBack target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // Clearing the listener releases the anonymous class, which holds a reference to the activity.
    viewIvActivityLarrowb.setOnClickListener(null);
    viewIvActivityLarrowb = null;
  }
}
