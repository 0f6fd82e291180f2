/*
 * Runs a Callable on whatever thread executes this Runnable and hands the outcome to a callback
 * through the executor's mainHandler. A result is posted wrapped in a MessageResultRunnable with
 * code 1, and an exception is posted as a ReportAsyncErrorRunnable. The callback therefore runs on
 * the Handler's thread, not on the worker thread.
 */
package app.fonts;

import android.os.Handler;

import ir.almelix.mpapp.libraries.BackgroundRunner;

import java.util.concurrent.Callable;

import tasks.MessageResultRunnable;

public final class AsyncCallbackRunner implements Runnable {

    public final BackgroundRunner executor;
    public final Callable callable;
    public final BackgroundRunner.ResultCallback callback;

    public AsyncCallbackRunner(BackgroundRunner executor, Callable callable, BackgroundRunner.ResultCallback callback) {
        this.executor = executor;
        this.callable = callable;
        this.callback = callback;
    }

    @Override
    public void run() {
        Callable callableTask = callable;
        BackgroundRunner.ResultCallback callbackImpl = callback;
        Handler handler = executor.mainHandler;
        try {
            Object result = callableTask.call();
            handler.post(new MessageResultRunnable(1, callbackImpl, result));
        } catch (Exception e) {
            e.printStackTrace();
            handler.post(new ReportAsyncErrorRunnable(callbackImpl, e));
        }
    }
}
