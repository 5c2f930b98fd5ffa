/*
 * Stand-in for com.zhy.autolayout.AutoLayoutActivity (the AutoLayout library, not served by any
 * registry). The library scales layouts to the design size in the manifest's meta-data; this
 * stand-in keeps the sizes as the layouts give them and only supplies the activity base, a support
 * FragmentActivity, so that getSupportFragmentManager() is there.
 */
package com.zhy.autolayout;

import android.support.v4.app.FragmentActivity;

public class AutoLayoutActivity extends FragmentActivity {
}
