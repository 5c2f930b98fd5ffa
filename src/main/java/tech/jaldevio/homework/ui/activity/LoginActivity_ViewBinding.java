/*
 * Binds LoginActivity's inputs, popups and buttons into its fields and sends clicks from four
 * views to its single onClick. Three of those views are also fields; the register text is
 * click-only. unbind clears the fields and detaches all four listeners.
 */
package tech.jaldevio.homework.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View imLoginWView;

  private View imLoginWhView;

  private View loginBtnView;

  private View tvLoginRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEdLoginCode = Utils.findRequiredViewAsType(source, R.id.ed_login_class, "field 'mEdLoginCode'", EditText.class);
    // Views that are both a field and a click source are found once as a plain View, then cast for
    // the field, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.im_login_w, "field 'mImLoginW' and method 'onClick'");
    target.mImLoginW = Utils.castView(view, R.id.im_login_w, "field 'mImLoginW'", ImageView.class);
    imLoginWView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields with no click handler use the one-step typed lookup.
    target.mLlLoginClassNumberPop = Utils.findRequiredViewAsType(source, R.id.ll_login_classnumber_pop, "field 'mLlLoginClassNumberPop'", LinearLayout.class);
    target.mEdLoginNumber = Utils.findRequiredViewAsType(source, R.id.ed_login_number, "field 'mEdLoginNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_login_wh, "field 'mImLoginWh' and method 'onClick'");
    target.mImLoginWh = Utils.castView(view, R.id.im_login_wh, "field 'mImLoginWh'", ImageView.class);
    imLoginWhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlLoginNumberPop = Utils.findRequiredViewAsType(source, R.id.ll_login_number_pop, "field 'mLlLoginNumberPop'", LinearLayout.class);
    // castView fails with the quoted field name if the login_btn view is not a Button.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click target: nothing in LoginActivity receives this view.
    view = Utils.findRequiredView(source, R.id.tv_login_register, "method 'onClick'");
    tvLoginRegisterView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.mEdLoginCode = null;
    target.mImLoginW = null;
    target.mLlLoginClassNumberPop = null;
    target.mEdLoginNumber = null;
    target.mImLoginWh = null;
    target.mLlLoginNumberPop = null;
    target.mLoginBtn = null;

    // Each stored view is detached in turn; since the constructor requires all four, none is null
    // here unless unbind already ran.
    imLoginWView.setOnClickListener(null);
    imLoginWView = null;
    imLoginWhView.setOnClickListener(null);
    imLoginWhView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    tvLoginRegisterView.setOnClickListener(null);
    tvLoginRegisterView = null;
  }
}
