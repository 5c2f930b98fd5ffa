package tech.jaldevio.homework;

import backend.HomeworkServer;

import org.junit.rules.ExternalResource;

/**
 * Runs the backend stand-in around a test and points the app at it.
 */
public class Backend extends ExternalResource {

    HomeworkServer server;

    @Override
    protected void before() throws Throwable {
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
