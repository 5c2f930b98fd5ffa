/*
 * Binds WebViewShareActivity's web view, share image and title text fields. It sends clicks on the
 * share image and on the title back view to the activity's onClick through debounced listeners.
 * Both clicked views are kept so that unbind can detach their listeners and null the target's
 * fields. Unbind may run only once.
 */
package tech.jaldevio.homework.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class WebViewShareActivity_ViewBinding implements Unbinder {
  private WebViewShareActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View ivWxShareView;

  private View imTitleBackView;

  @UiThread
  public WebViewShareActivity_ViewBinding(WebViewShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewShareActivity_ViewBinding(final WebViewShareActivity target, View source) {
    this.target = target;

    target.mWbPreview = Utils.findRequiredViewAsType(source, R.id.wb_preview, "field 'mWbPreview'", WebView.class);
    View view;
    // A single lookup serves both the field and the click listener, so the view is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iv_wx_share, "field 'mIvwx' and method 'onClick'");
    target.mIvwx = Utils.castView(view, R.id.iv_wx_share, "field 'mIvwx'", ImageView.class);
    ivWxShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvShareWxTitle = Utils.findRequiredViewAsType(source, R.id.share_wx_title, "field 'mTvShareWxTitle'", TextView.class);
    // The back view has no field; it is looked up only so its click can be sent to onClick.
    view = Utils.findRequiredView(source, R.id.im_title_back, "method 'onClick'");
    imTitleBackView = view;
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
    WebViewShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWbPreview = null;
    target.mIvwx = null;
    target.mTvShareWxTitle = null;

    // Removing the listeners drops their references to the target activity.
    ivWxShareView.setOnClickListener(null);
    ivWxShareView = null;
    imTitleBackView.setOnClickListener(null);
    imTitleBackView = null;
  }
}
