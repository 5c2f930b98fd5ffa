/*
 * Stand-in for com.hss01248.dialog.StyledDialog (the DialogUtil library, not served by any
 * registry). The app only initialises it; the stand-in keeps the application context.
 */
package com.hss01248.dialog;

import android.content.Context;

public class StyledDialog {

    static Context context;

    public static void init(Context context) {
        StyledDialog.context = context.getApplicationContext();
    }
}
