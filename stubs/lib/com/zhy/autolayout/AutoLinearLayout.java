/*
 * Stand-in for com.zhy.autolayout.AutoLinearLayout (the AutoLayout library, not served by any
 * registry): a plain LinearLayout that keeps the sizes its layout gives.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
