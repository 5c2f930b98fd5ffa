/*
 * Binds AboutActivity's three TextViews from its view tree into the activity's fields and clears
 * them again in unbind.
 */
package tech.jaldevio.homework.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.mTvTitle3 = Utils.findRequiredViewAsType(source, R.id.say_tv_homework_name, "field 'mTvTitle3'", TextView.class);
    target.mTvAboutAppname = Utils.findRequiredViewAsType(source, R.id.tv_about_appname, "field 'mTvAboutAppname'", TextView.class);
    target.mTvAboutVersionname = Utils.findRequiredViewAsType(source, R.id.tv_about_versionname, "field 'mTvAboutVersionname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind fails fast instead of silently clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle3 = null;
    target.mTvAboutAppname = null;
    target.mTvAboutVersionname = null;
  }
}
