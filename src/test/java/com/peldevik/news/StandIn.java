package com.peldevik.news;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import server.StandInServer;

/** Runs the stand-in server for a test and waits for the app's background work. */
public class StandIn extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = new StandInServer(Paths.get("stubs/server/data")).start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
