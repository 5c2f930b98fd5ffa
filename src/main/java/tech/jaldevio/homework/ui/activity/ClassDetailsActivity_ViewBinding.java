/*
 * Attaches ClassDetailsActivity's list and title fields to views found in its layout, and clears
 * them again on unbind.
 */
package tech.jaldevio.homework.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.component.xrecyclerview.XRecyclerView;

/**
 * 风采展示逻辑绑定
 */

public class ClassDetailsActivity_ViewBinding implements Unbinder {
    private ClassDetailsActivity target;

    @UiThread
    public ClassDetailsActivity_ViewBinding(ClassDetailsActivity target) {
        // With no explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassDetailsActivity_ViewBinding(ClassDetailsActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a layout lacking either id fails here instead of leaving a
        // null field.
        target.mXrlClassDetails = Utils.findRequiredViewAsType(source, R.id.xrl_class_details, "field 'mXrlClassDetails'", XRecyclerView.class);
        target.mTvTitle3 = Utils.findRequiredViewAsType(source, R.id.say_tv_homework_name, "field 'mTvTitle3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassDetailsActivity target = this.target;
        // The target is nulled by the first unbind, so a second call throws rather than silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mXrlClassDetails = null;
        target.mTvTitle3 = null;
    }
}
