/*
 * Stand-in for com.hss01248.dialog.ActivityStackManager (the DialogUtil library, not served by any
 * registry): the stack of live activities that the app keeps in step from its lifecycle callbacks.
 */
package com.hss01248.dialog;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.Deque;

public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final Deque<Activity> activities = new ArrayDeque<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.push(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
