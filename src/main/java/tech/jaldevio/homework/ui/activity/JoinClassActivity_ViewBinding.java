/*
 * Binds JoinClassActivity's two popup layouts and two EditTexts into its fields and routes clicks
 * on three views to its onClick. The clickable views are kept in this object so unbind can detach
 * their listeners.
 */
package tech.jaldevio.homework.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class JoinClassActivity_ViewBinding implements Unbinder {
  private JoinClassActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity has no field for this view.
   */
  private View imJoinWhView;

  private View imJoinWView;

  private View joinBtnView;

  @UiThread
  public JoinClassActivity_ViewBinding(JoinClassActivity target) {
    // Uses the decor view so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinClassActivity_ViewBinding(final JoinClassActivity target, View source) {
    this.target = target;

    View view;
    target.mLlJoinClassnumberPop = Utils.findRequiredViewAsType(source, R.id.ll_join_classnumber_pop, "field 'mLlJoinClassnumberPop'", LinearLayout.class);
    target.mLlJoinClassPassPop = Utils.findRequiredViewAsType(source, R.id.ll_join_classpass_pop, "field 'mLlJoinClassPassPop'", LinearLayout.class);
    target.mEdJoinClassNumber = Utils.findRequiredViewAsType(source, R.id.ed_join_class_number, "field 'mEdJoinClassNumber'", EditText.class);
    target.mEdJoinClassPass = Utils.findRequiredViewAsType(source, R.id.ed_jion_class_pass, "field 'mEdJoinClassPass'", EditText.class);
    // The text after the id names the bound method and is shown if the view is missing.
    view = Utils.findRequiredView(source, R.id.im_join_wh, "method 'onClick'");
    imJoinWhView = view;
    // DebouncingOnClickListener ignores a repeat click until it re-enables itself on a later
    // main-thread pass; all three views call the same onClick, which must tell them apart by p0's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_join_w, "method 'onClick'");
    imJoinWView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_btn, "method 'onClick'");
    joinBtnView = view;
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
    JoinClassActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlJoinClassnumberPop = null;
    target.mLlJoinClassPassPop = null;
    target.mEdJoinClassNumber = null;
    target.mEdJoinClassPass = null;

    // Removing listeners drops their references to the activity, then the views themselves are
    // released.
    imJoinWhView.setOnClickListener(null);
    imJoinWhView = null;
    imJoinWView.setOnClickListener(null);
    imJoinWView = null;
    joinBtnView.setOnClickListener(null);
    joinBtnView = null;
  }
}
