/*
 * Runnable that closes the gateway screen, finishing its appActivity only if it has not already
 * been destroyed.
 */
package ir.almelix.mpapp.activities;

public final class GatewayFinishRunnable implements Runnable {
    public final GatewayActivity activity;

    public GatewayFinishRunnable(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!this.activity.appActivity.isDestroyed()) {
            this.activity.appActivity.finish();
        }
    }
}
