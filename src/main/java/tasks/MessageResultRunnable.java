package tasks;

import ir.almelix.mpapp.libraries.BackgroundRunner;

/**
 * Hands a background result to its callback on the thread that runs this. Kind 1 is a success.
 */
public final class MessageResultRunnable implements Runnable {

    public final int kind;
    public final BackgroundRunner.ResultCallback callback;
    public final Object result;

    public MessageResultRunnable(int kind, BackgroundRunner.ResultCallback callback, Object result) {
        this.kind = kind;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (kind == 1) {
            callback.onSuccess(result);
        } else {
            callback.onError(String.valueOf(result));
        }
    }
}
