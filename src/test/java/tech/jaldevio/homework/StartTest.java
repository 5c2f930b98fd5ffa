package tech.jaldevio.homework;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Before;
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

    @Before
    public void noServer() {
        // nothing listens there, so the start screens' calls fail at once
        System.setProperty("homework.server", "http://127.0.0.1:9");
    }

    @Test
    public void firstLaunchShowsGuideThenHomeAndLaterLaunchGoesHome() throws Exception {
        Activity start = Robolectric.buildActivity(ActivityWebStart.class).setup().get();
        Intent toGuide = Screens.nextStarted(start);
        assertEquals(ActivityGuide.class.getName(), toGuide.getComponent().getClassName());
        Screens.await("the splash leaves", start::isFinishing);
        assertFalse(SharedPreferencesManager.getInstance(start).getIsFirst());

        Activity guide = Robolectric.buildActivity(ActivityGuide.class, toGuide).setup().get();
        Screens.findByText(guide.getWindow().getDecorView(), "立即体验").performClick();
        assertTrue(SharedPreferencesManager.getInstance(guide).getIsFirst());
        Intent toHome = Screens.nextStarted(guide);
        assertEquals(ActivityWebHome.class.getName(), toHome.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        Activity home = Robolectric.buildActivity(ActivityWebHome.class, toHome).setup().get();
        WebView page = home.findViewById(R.id.wv3_activity_web);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/app/index/intohomework"));

        Activity again = Robolectric.buildActivity(ActivityWebStart.class).setup().get();
        assertEquals(ActivityWebHome.class.getName(), Screens.nextStarted(again).getComponent().getClassName());
    }
}
