/*
 * Walks the first-launch route: the splash sends a first launch to the guide and device info to
 * the server, the guide's button opens home, and a second splash goes straight to home. Each
 * screen is built by hand from the intent the screen before it started, as Screens.nextStarted
 * returns it. The getIsFirst checks show the flag reads false after the splash and true after the
 * guide's button.
 */
package tech.jaldevio.homework;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.jaldevio.homework.manager.SharedPreferencesManager;
import tech.jaldevio.homework.ui3.activity.ActivityGuide;
import tech.jaldevio.homework.ui3.activity.ActivityWebHome;
import tech.jaldevio.homework.ui3.activity.ActivityWebStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start job: the splash routes a first launch to the guide, leaving the guide marks it seen and
 * opens home, and a later launch goes straight to home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void firstLaunchShowsGuideThenHomeAndLaterLaunchGoesHome() throws Exception {
        Activity start = Robolectric.buildActivity(ActivityWebStart.class).setup().get();
        // nextStarted runs the main looper for up to five seconds until the splash has started
        // something.
        Intent toGuide = Screens.nextStarted(start);
        assertEquals(ActivityGuide.class.getName(), toGuide.getComponent().getClassName());
        Screens.await("the splash leaves", start::isFinishing);
        assertFalse(SharedPreferencesManager.getInstance(start).getIsFirst());
        // Exactly one device entry must arrive, and its systemname is checked.
        Screens.await("the device info reaches the server", () -> backend.server.devices.size() == 1);
        assertEquals("android", backend.server.devices.values().iterator().next().get("systemname"));

        Activity guide = Robolectric.buildActivity(ActivityGuide.class, toGuide).setup().get();
        Screens.click(Screens.findByText(guide.getWindow().getDecorView(), "立即体验"));
        // The flag already reads true here because Screens.click runs what the click posts before
        // returning.
        assertTrue(SharedPreferencesManager.getInstance(guide).getIsFirst());
        Intent toHome = Screens.nextStarted(guide);
        assertEquals(ActivityWebHome.class.getName(), toHome.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        Activity home = Robolectric.buildActivity(ActivityWebHome.class, toHome).setup().get();
        WebView page = home.findViewById(R.id.wv3_activity_web);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/app/index/intohomework"));

        // The flag written by the guide is still set, so this splash routes to home without the
        // guide.
        Activity again = Robolectric.buildActivity(ActivityWebStart.class).setup().get();
        assertEquals(ActivityWebHome.class.getName(), Screens.nextStarted(again).getComponent().getClassName());
    }
}
