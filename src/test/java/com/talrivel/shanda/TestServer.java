package com.talrivel.shanda;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub server once and points the app at it; lets replies from the io threads reach
 * the main looper.
 */
public final class TestServer {

    private static StubServer server;

    public static synchronized StubServer start() {
        if (server == null) {
            try {
                server = new StubServer(new File("stubs/server/data")).start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("shanda.baseUrl", server.baseUrl());
        }
        return server;
    }

    /**
     * Idles the main looper until done holds, then until the requests that its replies set off
     * are answered too, so that no late reply reaches the next test; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                break;
            }
            pause(end, "timed out waiting for the server's reply");
        }
        long seen = -1;
        while (server.active.get() > 0 || server.answered.get() != seen) {
            seen = server.answered.get();
            pause(end, "the server's requests did not settle");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits until the server has answered every request and no answer came for a tenth of a
     * second, so that their replies reach the main looper before it is set up for the next test.
     */
    public static void settle() {
        long end = System.nanoTime() + 10_000_000_000L;
        long seen = -1;
        while (server != null && (server.active.get() > 0 || server.answered.get() != seen) && System.nanoTime() < end) {
            seen = server.answered.get();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs steps while the server answers method with an error (HTTP 500), as a failed request. */
    public static void failing(String method, Runnable steps) {
        StubServer.Handler handler = server.handler(method);
        server.on(method, form -> {
            throw new IllegalStateException("down");
        });
        try {
            steps.run();
        } finally {
            server.on(method, handler);
        }
    }

    private static void pause(long end, String timeout) {
        if (System.nanoTime() > end) {
            throw new AssertionError(timeout);
        }
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
