/*
 * Binds PersonalActivity's title image, profile picture and three TextViews, and routes clicks
 * from four views to its onClick. Three of the clickable rows have no field and are kept only in
 * this object. unbind clears the fields, then detaches every listener.
 */
package tech.jaldevio.homework.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  private View imTitleOverView;

  private View arlPersonalNameView;

  private View arlPersonalEnameView;

  private View arlPersonalPicView;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // im_title_over is both a field and a click source, so it is looked up once and cast.
    view = Utils.findRequiredView(source, R.id.im_title_over, "field 'mImTitleOver' and method 'onClick'");
    target.mImTitleOver = Utils.castView(view, R.id.im_title_over, "field 'mImTitleOver'", ImageView.class);
    imTitleOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are bound with the typed lookup and get no listener.
    target.mImPersonalPic = Utils.findRequiredViewAsType(source, R.id.im_personal_pic, "field 'mImPersonalPic'", ImageView.class);
    target.mTvPersonalName = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'mTvPersonalName'", TextView.class);
    target.mTvPersonalEname = Utils.findRequiredViewAsType(source, R.id.tv_personal_ename, "field 'mTvPersonalEname'", TextView.class);
    target.mTvPersonalAcc = Utils.findRequiredViewAsType(source, R.id.tv_personal_acc, "field 'mTvPersonalAcc'", TextView.class);
    // The name, English-name and picture rows are click-only; onClick must distinguish them by
    // view id.
    view = Utils.findRequiredView(source, R.id.arl_personal_name, "method 'onClick'");
    arlPersonalNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arl_personal_ename, "method 'onClick'");
    arlPersonalEnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arl_personal_pic, "method 'onClick'");
    arlPersonalPicView = view;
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
    PersonalActivity target = this.target;
    // Clearing target makes unbind one-shot: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImTitleOver = null;
    target.mImPersonalPic = null;
    target.mTvPersonalName = null;
    target.mTvPersonalEname = null;
    target.mTvPersonalAcc = null;

    // All four views were required in the constructor, so each is non-null here on the first
    // unbind.
    imTitleOverView.setOnClickListener(null);
    imTitleOverView = null;
    arlPersonalNameView.setOnClickListener(null);
    arlPersonalNameView = null;
    arlPersonalEnameView.setOnClickListener(null);
    arlPersonalEnameView = null;
    arlPersonalPicView.setOnClickListener(null);
    arlPersonalPicView = null;
  }
}
