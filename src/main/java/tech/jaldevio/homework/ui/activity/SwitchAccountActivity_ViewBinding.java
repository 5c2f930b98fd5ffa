/*
 * Binds SwitchAccountActivity's mSwitchAll container and sends clicks on btn_sw_ok to the
 * activity's onClick; unbind reverses both and may run only once.
 */
package tech.jaldevio.homework.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import tech.jaldevio.homework.R;

public class SwitchAccountActivity_ViewBinding implements Unbinder {
  private SwitchAccountActivity target;

  private View btnSwOkView;

  @UiThread
  public SwitchAccountActivity_ViewBinding(SwitchAccountActivity target) {
    // Looks under the decor view, so the layout must be set before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchAccountActivity_ViewBinding(final SwitchAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mSwitchAll = Utils.findRequiredViewAsType(source, R.id.switch_all, "field 'mSwitchAll'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sw_ok, "method 'onClick'");
    btnSwOkView = view;
    // The debounced listener stops a quick second tap on the button from calling onClick again
    // before the first tap has been handled.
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
    SwitchAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchAll = null;

    // Detaching the listener before dropping the view reference releases the activity held by the
    // anonymous listener.
    btnSwOkView.setOnClickListener(null);
    btnSwOkView = null;
  }
}
