/*
 * Assigns the fragment's strip and pager fields from the inflated view at construction, and clears
 * them again on unbind.
 */
package tech.jaldevio.homework.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class AiFragment_ViewBinding implements Unbinder {
  private AiFragment target;

  @UiThread
  public AiFragment_ViewBinding(AiFragment target, View source) {
    this.target = target;

    // The lookup fails when the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mAiXrl = Utils.findRequiredViewAsType(source, R.id.ai_xrl, "field 'mAiXrl'", RecyclerView.class);
    target.mAiVp = Utils.findRequiredViewAsType(source, R.id.ai_vp, "field 'mAiVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAiXrl = null;
    target.mAiVp = null;
  }
}
