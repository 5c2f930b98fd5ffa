/*
 * Puts the activity's XRecyclerView into its mTaskRecordXrl field and clears that field on unbind.
 */
package tech.jaldevio.homework.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.component.xrecyclerview.XRecyclerView;

public class TaskRecordActivity_ViewBinding implements Unbinder {
  private TaskRecordActivity target;

  @UiThread
  public TaskRecordActivity_ViewBinding(TaskRecordActivity target) {
    // Without a source view, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskRecordActivity_ViewBinding(TaskRecordActivity target, View source) {
    this.target = target;

    target.mTaskRecordXrl = Utils.findRequiredViewAsType(source, R.id.task_record_xrl, "field 'mTaskRecordXrl'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskRecordActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskRecordXrl = null;
  }
}
