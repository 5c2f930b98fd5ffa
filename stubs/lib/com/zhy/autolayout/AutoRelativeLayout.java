/*
 * Stand-in for com.zhy.autolayout.AutoRelativeLayout (the AutoLayout library, not served by any
 * registry): a plain RelativeLayout that keeps the sizes its layout gives.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
