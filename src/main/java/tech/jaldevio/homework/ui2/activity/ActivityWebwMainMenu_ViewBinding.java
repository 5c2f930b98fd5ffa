/*
 * Binds the main-menu activity's views by id from a root view, wires the three menu buttons to its
 * onClick, and undoes all of this in unbind. The single-argument constructor uses the window's
 * decor view as that root. The button views are kept in fields so unbind can detach their
 * listeners.
 */
package tech.jaldevio.homework.ui2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class ActivityWebwMainMenu_ViewBinding implements Unbinder {
  private ActivityWebwMainMenu target;

  private View onlineClassView;

  private View taskView;

  private View myView;

  @UiThread
  public ActivityWebwMainMenu_ViewBinding(ActivityWebwMainMenu target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWebwMainMenu_ViewBinding(final ActivityWebwMainMenu target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so each bound field is
    // non-null once construction finishes.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_activity_webwmainmenu, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_menu_onlineclass, "field 'mBtnMenuOnlineClass' and method 'onClick'");
    target.mBtnMenuOnlineClass = Utils.castView(view, R.id.btn_menu_onlineclass, "field 'mBtnMenuOnlineClass'", Button.class);
    onlineClassView = view;
    // The debouncing listener ignores clicks that arrive back to back, so a quick double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu_task, "field 'mBtnMenuTask' and method 'onClick'");
    target.mBtnMenuTask = Utils.castView(view, R.id.btn_menu_task, "field 'mBtnMenuTask'", Button.class);
    taskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu_my, "field 'mBtnMenuMy' and method 'onClick'");
    target.mBtnMenuMy = Utils.castView(view, R.id.btn_menu_my, "field 'mBtnMenuMy'", Button.class);
    myView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvWebMainMenuNoConnection = Utils.findRequiredViewAsType(source, R.id.tv_webmainmenu_no_connection, "field 'mTvWebMainMenuNoConnection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWebwMainMenu target = this.target;
    // A second unbind throws instead of passing silently; clearing target right after the check is
    // what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mBtnMenuOnlineClass = null;
    target.mBtnMenuTask = null;
    target.mBtnMenuMy = null;
    target.mTvWebMainMenuNoConnection = null;

    // Detaching the listeners drops the references they hold to the activity.
    onlineClassView.setOnClickListener(null);
    onlineClassView = null;
    taskView.setOnClickListener(null);
    taskView = null;
    myView.setOnClickListener(null);
    myView = null;
  }
}
