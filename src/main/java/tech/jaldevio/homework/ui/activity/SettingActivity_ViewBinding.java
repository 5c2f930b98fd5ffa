/*
 * Binds SettingActivity's mTvTitle3 text view, found under the id say_tv_homework_name, and sends
 * clicks on the two arl_ rows to the activity's onClick. unbind nulls the field, detaches both
 * listeners, and throws if it is called twice.
 */
package tech.jaldevio.homework.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View arlAboutPersonalView;

  private View arlSettingPersonalView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle3 = Utils.findRequiredViewAsType(source, R.id.say_tv_homework_name, "field 'mTvTitle3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arl_about_personal, "method 'onClick'");
    arlAboutPersonalView = view;
    // Both rows share target.onClick, which has to switch on the view id to tell them apart; the
    // debouncing stops a fast double tap from running it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arl_setting_personal, "method 'onClick'");
    arlSettingPersonalView = view;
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
    SettingActivity target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so any later call fails
    // here before touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle3 = null;

    arlAboutPersonalView.setOnClickListener(null);
    arlAboutPersonalView = null;
    arlSettingPersonalView.setOnClickListener(null);
    arlSettingPersonalView = null;
  }
}
