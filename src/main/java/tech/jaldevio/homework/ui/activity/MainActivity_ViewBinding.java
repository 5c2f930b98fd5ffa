/*
 * Binds MainActivity's three buttons into its fields and sends their clicks to the activity's one
 * onClick, which distinguishes them by view id. The views are kept here so unbind can detach the
 * listeners after clearing the fields.
 */
package tech.jaldevio.homework.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btnMainAiView;

  private View btnMainTaskView;

  private View btnMainUsView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks views up from the decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Found as a View first so the same instance can become the field and receive the listener.
    view = Utils.findRequiredView(source, R.id.btn_main_ai, "field 'mBtnMainAi' and method 'onClick'");
    target.mBtnMainAi = Utils.castView(view, R.id.btn_main_ai, "field 'mBtnMainAi'", Button.class);
    btnMainAiView = view;
    // The debouncing wrapper drops a quick second tap; every button reaches the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_task, "field 'mBtnMainTask' and method 'onClick'");
    target.mBtnMainTask = Utils.castView(view, R.id.btn_main_task, "field 'mBtnMainTask'", Button.class);
    btnMainTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_main_us, "field 'mBtnMainUs' and method 'onClick'");
    target.mBtnMainUs = Utils.castView(view, R.id.btn_main_us, "field 'mBtnMainUs'", Button.class);
    btnMainUsView = view;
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
    MainActivity target = this.target;
    // unbind may run only once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnMainAi = null;
    target.mBtnMainTask = null;
    target.mBtnMainUs = null;

    // Listeners are removed so the views no longer point back to the activity.
    btnMainAiView.setOnClickListener(null);
    btnMainAiView = null;
    btnMainTaskView.setOnClickListener(null);
    btnMainTaskView = null;
    btnMainUsView.setOnClickListener(null);
    btnMainUsView = null;
  }
}
