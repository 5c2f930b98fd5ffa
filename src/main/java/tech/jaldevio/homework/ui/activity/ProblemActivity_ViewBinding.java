/*
 * Binds ProblemActivity's mXrlProblem to the XRecyclerView with id xrl_problem, looked up under
 * the window's decor view when no root is given. unbind clears that field, and it can run only
 * once.
 */
package tech.jaldevio.homework.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.component.xrecyclerview.XRecyclerView;

public class ProblemActivity_ViewBinding implements Unbinder {
  private ProblemActivity target;

  @UiThread
  public ProblemActivity_ViewBinding(ProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemActivity_ViewBinding(ProblemActivity target, View source) {
    this.target = target;

    target.mXrlProblem = Utils.findRequiredViewAsType(source, R.id.xrl_problem, "field 'mXrlProblem'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXrlProblem = null;
  }
}
