package ir.almelix.mpapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** Starts the stub server for a test and points the app (through the native stand-in's setting) at it. */
public final class TestServer {

    public static StubServer start() {
        resetSnackbars();
        StubServer server = StubServer.start(0);
        System.setProperty("mpapp.server.url", "http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    /**
     * Material's SnackbarManager is one per process: a snackbar still current when the last test
     * ended (its timeout went with that test's looper) would keep every new snackbar waiting.
     */
    private static void resetSnackbars() {
        try {
            Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                    .getDeclaredField("snackbarManager");
            manager.setAccessible(true);
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until done holds (replies arrive on it), for at most thirty seconds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
