/*
 * Delivers an async failure to the callback as one string: the fixed prefix followed by the
 * exception's message, which string concatenation renders as "null" when the message is null.
 */
package app.fonts;

import ir.almelix.mpapp.libraries.BackgroundRunner;

public final class ReportAsyncErrorRunnable implements Runnable {

    public final BackgroundRunner.ResultCallback callback;
    public final Exception exception;

    public ReportAsyncErrorRunnable(BackgroundRunner.ResultCallback callback, Exception exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        callback.onError("Error executeAsync : " + exception.getMessage());
    }
}
