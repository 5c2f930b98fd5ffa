/*
 * Connects TaskFragment's six view fields to views in the inflated layout and sends clicks on the
 * two image views to TaskFragment.onClick. The constructor does all lookups. unbind reverses them
 * once, clearing the fields and detaching the listeners.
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

import com.zhy.autolayout.AutoRelativeLayout;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.component.xrecyclerview.XRecyclerView;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View imTaskClassView;

  private View imTaskJoinView;

  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is not in the layout. The description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.im_task_class, "field 'mImTaskClass' and method 'onClick'");
    target.mImTaskClass = Utils.castView(view, R.id.im_task_class, "field 'mImTaskClass'", ImageView.class);
    imTaskClassView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a fast double tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_task_join, "field 'mImTaskJoin' and method 'onClick'");
    target.mImTaskJoin = Utils.castView(view, R.id.im_task_join, "field 'mImTaskJoin'", ImageView.class);
    imTaskJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mArlNoTask = Utils.findRequiredViewAsType(source, R.id.arl_no_task, "field 'mArlNoTask'", AutoRelativeLayout.class);
    target.mTvNoTask = Utils.findRequiredViewAsType(source, R.id.tv_no_task, "field 'mTvNoTask'", TextView.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mTaskXrl = Utils.findRequiredViewAsType(source, R.id.task_xrl, "field 'mTaskXrl'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImTaskClass = null;
    target.mImTaskJoin = null;
    target.mArlNoTask = null;
    target.mTvNoTask = null;
    target.mTvTitleName = null;
    target.mTaskXrl = null;

    // Detaching the listeners drops the views' references to the fragment held by the anonymous
    // listeners.
    imTaskClassView.setOnClickListener(null);
    imTaskClassView = null;
    imTaskJoinView.setOnClickListener(null);
    imTaskJoinView = null;
  }
}
