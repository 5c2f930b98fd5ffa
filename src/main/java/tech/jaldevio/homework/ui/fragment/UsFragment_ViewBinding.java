/*
 * Binds UsFragment's avatar image and its name and account text views from a root view that the
 * caller supplies. Clicks on six views, the user block and the task, switch, setting, problem and
 * out rows, all go to the fragment's single onClick. Each clickable view is kept in a field so
 * unbind can remove its listener. unbind also nulls the three view fields and refuses a second
 * call.
 */
package tech.jaldevio.homework.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class UsFragment_ViewBinding implements Unbinder {
  private UsFragment target;

  private View usLlUserView;

  private View usArlTaskView;

  private View usArlSwitchView;

  private View usArlSettingView;

  private View usArlProblemView;

  private View usArlOutView;

  @UiThread
  public UsFragment_ViewBinding(final UsFragment target, View source) {
    this.target = target;

    View view;
    target.mUsImUser = Utils.findRequiredViewAsType(source, R.id.us_im_user, "field 'mUsImUser'", ImageView.class);
    target.mUsTvName = Utils.findRequiredViewAsType(source, R.id.us_tv_name, "field 'mUsTvName'", TextView.class);
    target.mUsTvAccount = Utils.findRequiredViewAsType(source, R.id.us_tv_account, "field 'mUsTvAccount'", TextView.class);
    // The user block is looked up only for its click; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.us_ll_user, "method 'onClick'");
    usLlUserView = view;
    // All six listeners call the same target.onClick, so it must branch on p0's id; the debouncing
    // stops a quick double tap from running it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.us_arl_task, "method 'onClick'");
    usArlTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.us_arl_switch, "method 'onClick'");
    usArlSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.us_arl_setting, "method 'onClick'");
    usArlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.us_arl_problem, "method 'onClick'");
    usArlProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.us_arl_out, "method 'onClick'");
    usArlOutView = view;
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
    UsFragment target = this.target;
    // target is nulled right after this check, so a repeated unbind throws here rather than
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUsImUser = null;
    target.mUsTvName = null;
    target.mUsTvAccount = null;

    // Removing each listener drops the view's reference to the fragment; only then is the stored
    // view released.
    usLlUserView.setOnClickListener(null);
    usLlUserView = null;
    usArlTaskView.setOnClickListener(null);
    usArlTaskView = null;
    usArlSwitchView.setOnClickListener(null);
    usArlSwitchView = null;
    usArlSettingView.setOnClickListener(null);
    usArlSettingView = null;
    usArlProblemView.setOnClickListener(null);
    usArlProblemView = null;
    usArlOutView.setOnClickListener(null);
    usArlOutView = null;
  }
}
