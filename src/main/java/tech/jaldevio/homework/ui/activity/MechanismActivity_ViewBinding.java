/*
 * Connects MechanismActivity's view fields to the views in its layout and clears them again. The
 * constructor finds each field's view by id under a source view and casts it to the field's type.
 * unbind sets the same fields to null and drops the target, so each binding can be cleared only
 * once.
 */
package tech.jaldevio.homework.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class MechanismActivity_ViewBinding implements Unbinder {
  private MechanismActivity target;

  @UiThread
  public MechanismActivity_ViewBinding(MechanismActivity target) {
    // Without an explicit source view, the lookup starts from the window's decor view, which
    // contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MechanismActivity_ViewBinding(MechanismActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is not found or the
    // view has another type, so a layout that lacks one of these ids stops binding at that field.
    target.mImMechanismLogo = Utils.findRequiredViewAsType(source, R.id.im_mechanism_logo, "field 'mImMechanismLogo'", ImageView.class);
    target.mTvMechanismName = Utils.findRequiredViewAsType(source, R.id.tv_mechanism_name, "field 'mTvMechanismName'", TextView.class);
    target.mTvMechanismWx = Utils.findRequiredViewAsType(source, R.id.tv_mechanism_wx, "field 'mTvMechanismWx'", TextView.class);
    target.mTvMechanismPhone = Utils.findRequiredViewAsType(source, R.id.tv_mechanism_phone, "field 'mTvMechanismPhone'", TextView.class);
    target.mTvMechanismAddress = Utils.findRequiredViewAsType(source, R.id.tv_mechanism_address, "field 'mTvMechanismAddress'", TextView.class);
    target.mImMechanismEwm = Utils.findRequiredViewAsType(source, R.id.im_mechanism_ewm, "field 'mImMechanismEwm'", ImageView.class);
    target.mTvMechanismEwmname = Utils.findRequiredViewAsType(source, R.id.tv_mechanism_ewmname, "field 'mTvMechanismEwmname'", TextView.class);
    target.mTvTitle3 = Utils.findRequiredViewAsType(source, R.id.say_tv_homework_name, "field 'mTvTitle3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MechanismActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be garbage-collected even if the activity object outlives
    // its layout.
    target.mImMechanismLogo = null;
    target.mTvMechanismName = null;
    target.mTvMechanismWx = null;
    target.mTvMechanismPhone = null;
    target.mTvMechanismAddress = null;
    target.mImMechanismEwm = null;
    target.mTvMechanismEwmname = null;
    target.mTvTitle3 = null;
  }
}
