/*
 * Connects DictationActivity's play button, repeat-count text and title to views in its layout,
 * and routes clicks on the play button to the activity's onClick. The button view is kept in a
 * field so that unbind can remove its listener after clearing the activity's fields.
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

/**
 * 说明：听写逻辑绑定实现
 */

public class DictationActivity_ViewBinding implements Unbinder {
    private DictationActivity target;

    private View imDictationPlayView;

    @UiThread
    public DictationActivity_ViewBinding(DictationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DictationActivity_ViewBinding(final DictationActivity target, View source) {
        this.target = target;

        View view;
        // One required lookup serves both the field and the click handler, so the same view is
        // cast and given the listener.
        view = Utils.findRequiredView(source, R.id.im_dictation_play, "field 'mImDictationPlay' and method 'onClick'");
        target.mImDictationPlay = Utils.castView(view, R.id.im_dictation_play, "field 'mImDictationPlay'", ImageView.class);
        imDictationPlayView = view;
        // The debouncing listener ignores rapid repeated taps on bound views and forwards the rest
        // to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTvDictationPlayNumber = Utils.findRequiredViewAsType(source, R.id.tv_dictation_play_number, "field 'mTvDictationPlayNumber'", TextView.class);
        target.mTvSayHomeworkName = Utils.findRequiredViewAsType(source, R.id.say_tv_homework_name, "field 'mTvSayHomeworkName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DictationActivity target = this.target;
        // A second unbind throws, since the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImDictationPlay = null;
        target.mTvDictationPlayNumber = null;
        target.mTvSayHomeworkName = null;

        // Removing the listener drops its reference to the activity.
        imDictationPlayView.setOnClickListener(null);
        imDictationPlayView = null;
    }
}
