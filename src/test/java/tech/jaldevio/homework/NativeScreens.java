package tech.jaldevio.homework;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.ui.activity.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The native screens a test opens, logged in as the stand-in's student p1001; they are closed
 * after the test, so that none stays subscribed to the event bus.
 */
public class NativeScreens extends ExternalResource {

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    MainActivity main;

    @Override
    protected void before() {
        SharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setAppPersonalLabel("p1001");
    }

    @Override
    protected void after() {
        for (ActivityController<? extends Activity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The main screen on the given tab ("AI", "作业" or "我的"). */
    <F extends Fragment> F tab(String name, Class<F> type) {
        main = open(MainActivity.class, null);
        Screens.click(Screens.findByText(main.getWindow().getDecorView(), name));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(name + " has no " + type.getSimpleName());
    }

    /** The next activity the app started. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
