/*
 * Assigns the five view fields of the mechanism page from the inflated view, and on unbind sets
 * all five to null so the fragment no longer holds them.
 */
package tech.jaldevio.homework.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import tech.jaldevio.homework.R;

public class AiMechanismFragment_ViewBinding implements Unbinder {
  private AiMechanismFragment target;

  @UiThread
  public AiMechanismFragment_ViewBinding(AiMechanismFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view is not of the given
    // class; the quoted name appears in that error and points to the field to check.
    target.mAllFmEnvent = Utils.findRequiredViewAsType(source, R.id.all_fm_envent, "field 'mAllFmEnvent'", AutoLinearLayout.class);
    target.mTvfmName = Utils.findRequiredViewAsType(source, R.id.tv_f_m_name, "field 'mTvfmName'", TextView.class);
    target.mTvfmContext = Utils.findRequiredViewAsType(source, R.id.tv_f_m_context, "field 'mTvfmContext'", TextView.class);
    target.mAllfm = Utils.findRequiredViewAsType(source, R.id.all_f_m, "field 'mAllfm'", AutoLinearLayout.class);
    target.mArlAiFm = Utils.findRequiredViewAsType(source, R.id.arl_ai_fm, "field 'mArlAiFm'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiMechanismFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the check above and throw
    // instead of running twice.
    this.target = null;

    // These five assignments must mirror the five in the constructor; a field bound there but not
    // cleared here stays referenced after unbind.
    target.mAllFmEnvent = null;
    target.mTvfmName = null;
    target.mTvfmContext = null;
    target.mAllfm = null;
    target.mArlAiFm = null;
  }
}
