/*
 * Connects RegisterActivity's fields and click handling to its layout. The constructor looks up
 * each required view by id, casts it into the activity's field, and sends clicks on four views to
 * the activity's single onClick. unbind releases all of it. The clickable views are kept in fields
 * so unbind can detach their listeners, and a second unbind throws IllegalStateException.
 */
package tech.jaldevio.homework.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View imRegisterWView;

  private View imRegisterClasspassWView;

  private View tvRegisterLoginView;

  private View registerBtnView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so this constructor works only after
    // setContentView; any required id missing from that tree makes its lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched as a plain View first, so the same object can fill the ImageView field
    // and also receive the listener; the description string is used in the error if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.im_register_w, "field 'mImRegisterw' and method 'onClick'");
    target.mImRegisterw = Utils.castView(view, R.id.im_register_w, "field 'mImRegisterw'", ImageView.class);
    imRegisterWView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the first one has been
    // handled, so a double tap runs onClick once; every clickable view goes to target.onClick,
    // which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdRegisterClass = Utils.findRequiredViewAsType(source, R.id.ed_register_class, "field 'mEdRegisterClass'", EditText.class);
    target.mLlRegisterClassNumberPop = Utils.findRequiredViewAsType(source, R.id.ll_register_classnumber_pop, "field 'mLlRegisterClassNumberPop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.im_register_classpass_w, "field 'mImRegisterClasspass_w' and method 'onClick'");
    target.mImRegisterClasspass_w = Utils.castView(view, R.id.im_register_classpass_w, "field 'mImRegisterClasspass_w'", ImageView.class);
    imRegisterClasspassWView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdRegisterClassPass = Utils.findRequiredViewAsType(source, R.id.ed_register_class_pass, "field 'mEdRegisterClassPass'", EditText.class);
    target.mLlRegisterClasspassPop = Utils.findRequiredViewAsType(source, R.id.ll_register_classpass_pop, "field 'mLlRegisterClasspassPop'", LinearLayout.class);
    target.mEdRegisterName = Utils.findRequiredViewAsType(source, R.id.ed_register_name, "field 'mEdRegisterName'", EditText.class);
    target.mEdRegisterEname = Utils.findRequiredViewAsType(source, R.id.ed_register_ename, "field 'mEdRegisterEname'", EditText.class);
    // Only the click is bound here; the login text view and the register button have no field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_register_login, "method 'onClick'");
    tvRegisterLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onClick'");
    registerBtnView = view;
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
    RegisterActivity target = this.target;
    // Clearing target straight after this check makes unbind single-use: a second call finds null
    // and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImRegisterw = null;
    target.mEdRegisterClass = null;
    target.mLlRegisterClassNumberPop = null;
    target.mImRegisterClasspass_w = null;
    target.mEdRegisterClassPass = null;
    target.mLlRegisterClasspassPop = null;
    target.mEdRegisterName = null;
    target.mEdRegisterEname = null;

    // Each listener is removed before its view reference is dropped, so the anonymous listeners no
    // longer tie the views to the activity.
    imRegisterWView.setOnClickListener(null);
    imRegisterWView = null;
    imRegisterClasspassWView.setOnClickListener(null);
    imRegisterClasspassWView = null;
    tvRegisterLoginView.setOnClickListener(null);
    tvRegisterLoginView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
  }
}
