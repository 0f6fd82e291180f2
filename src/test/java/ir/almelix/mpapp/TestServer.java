package ir.almelix.mpapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** Starts the stub server for a test and points the app (through the native stand-in's setting) at it. */
public final class TestServer {

    public static StubServer start() {
        StubServer server = StubServer.start(0);
        System.setProperty("mpapp.server.url", "http://127.0.0.1:" + server.port() + "/");
        return server;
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
