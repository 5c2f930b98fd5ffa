package tech.jaldevio.homework.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of the app's open screens.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Takes the activity off the stack and finishes it, if it is not finishing already.
     */
    public synchronized void finishActivity(Activity activity) {
        if (activities.remove(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
