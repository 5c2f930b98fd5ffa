/*
 * Binds DialogFLoading's loading indicator with ButterKnife: the constructor finds the required
 * view with id indicator in the source view and stores it in the target's mAVLoadingIndicatorView
 * field. unbind clears that field and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package tech.jaldevio.homework.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.component.progress.AVLoadingIndicatorView;

public class DialogFLoading_ViewBinding implements Unbinder {
  private DialogFLoading target;

  @UiThread
  public DialogFLoading_ViewBinding(DialogFLoading target, View source) {
    this.target = target;

    target.mAVLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mAVLoadingIndicatorView'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogFLoading target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAVLoadingIndicatorView = null;
  }
}
