/*
 * Adds to View only the constructors for code and for XML inflation, so it draws and measures as a
 * plain View.
 */
package tech.jaldevio.homework.component.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view a loading indicator draws in.
 */
public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
