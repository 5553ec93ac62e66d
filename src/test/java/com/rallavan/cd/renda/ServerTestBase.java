package com.rallavan.cd.renda;

import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import yard.YardServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement server in-process on a free port and points the app at it (renda.server)
 * before the app's classes load; waits for replies while letting the main looper run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    public static YardServer server;

    static {
        try {
            startServer(0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static synchronized void startServer(int port) throws IOException {
        server = new YardServer(port, new File("stubs/server/data.json")).start();
        System.setProperty("renda.server", server.base());
    }

    /**
     * Runs the main looper until the condition holds, at most ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        assertTrue("timed out waiting", condition.call());
    }
}
