/*
 * Binds ModifyActivity's edit box and the title's im_title_over image, and forwards that image's
 * clicks to the activity's onClick; unbind reverses both.
 */
package tech.jaldevio.homework.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class ModifyActivity_ViewBinding implements Unbinder {
  private ModifyActivity target;

  private View imTitleOverView;

  @UiThread
  public ModifyActivity_ViewBinding(ModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyActivity_ViewBinding(final ModifyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if edt_modify is missing or not an EditText.
    target.mEdtModify = Utils.findRequiredViewAsType(source, R.id.edt_modify, "field 'mEdtModify'", EditText.class);
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.im_title_over, "field 'mImTitleOver' and method 'onClick'");
    target.mImTitleOver = Utils.castView(view, R.id.im_title_over, "field 'mImTitleOver'", ImageView.class);
    imTitleOverView = view;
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
    ModifyActivity target = this.target;
    // A repeated unbind throws here instead of failing below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtModify = null;
    target.mImTitleOver = null;

    // The listener is removed before the view reference is dropped.
    imTitleOverView.setOnClickListener(null);
    imTitleOverView = null;
  }
}
