/*
 * Inflates dialog_f_loading as the dialog fragment's content and binds its AVLoadingIndicatorView
 * field with ButterKnife, so the field is set by the time onCreateView returns.
 */
package tech.jaldevio.homework.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.component.progress.AVLoadingIndicatorView;

/**
 * A loading dialog fragment with its indicator view.
 */
public class DialogFLoading extends BaseDialogFragment {

    @BindView(R.id.indicator)
    AVLoadingIndicatorView mAVLoadingIndicatorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.dialog_f_loading, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
