/*
 * Runs a Callable off the main thread and reports back through a ResultCallback. runAsync wraps
 * the callable, the callback and this runner in an AsyncCallbackRunner and queues it on the
 * executor, and mainHandler is bound to the main looper.
 */
package ir.almelix.mpapp.libraries;

import android.os.Handler;
import android.os.Looper;

import app.fonts.AsyncCallbackRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundRunner {
    /**
     * A single worker thread, so tasks queued through runAsync run one at a time in the order they
     * were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ResultCallback<R> {
        void onSuccess(R result);

        void onError(String error);
    }

    public final <R> void runAsync(
            Callable<R> heavyFunction,
            ResultCallback<R> callback
    ) {
        executor.execute(new AsyncCallbackRunner(this, heavyFunction, callback));
    }
}
