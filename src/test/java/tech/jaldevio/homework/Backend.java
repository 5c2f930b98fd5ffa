package tech.jaldevio.homework;

import android.support.v4.content.FileProvider;

import backend.HomeworkServer;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.rules.ExternalResource;

import tech.jaldevio.homework.ui3.activity.ActivityWebBase;

/**
 * Runs the backend stand-in around a test and points the app at it. Each test is a new app
 * process, so the static state Robolectric keeps across tests starts as a new process has it:
 * FileProvider's path cache empty, and the ui3 screens' foreground count at zero.
 */
public class Backend extends ExternalResource {

    HomeworkServer server;

    @Override
    protected void before() throws Throwable {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Field count = ActivityWebBase.class.getDeclaredField("appCount");
        count.setAccessible(true);
        count.setInt(null, 0);
        server = new HomeworkServer();
        System.setProperty("homework.server", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("homework.server");
        try {
            server.close();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
