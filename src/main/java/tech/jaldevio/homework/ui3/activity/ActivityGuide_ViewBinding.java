/*
 * Finds ActivityGuide's rl_dots layout by id and clears it in unbind. The lookup starts from the
 * window's decor view unless a root is passed in. A missing id throws at construction, and
 * unbinding twice throws.
 */
package tech.jaldevio.homework.ui3.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class ActivityGuide_ViewBinding implements Unbinder {
  private ActivityGuide target;

  @UiThread
  public ActivityGuide_ViewBinding(ActivityGuide target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGuide_ViewBinding(ActivityGuide target, View source) {
    this.target = target;

    target.rl_dots = Utils.findRequiredViewAsType(source, R.id.rl_dots, "field 'rl_dots'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGuide target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_dots = null;
  }
}
