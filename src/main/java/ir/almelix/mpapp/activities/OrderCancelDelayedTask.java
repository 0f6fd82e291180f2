package ir.almelix.mpapp.activities;

/**
 * Reloads the order a moment after its cancel request was accepted, unless the screen is gone.
 */
public final class OrderCancelDelayedTask implements Runnable {
    public final OrderCancelCallback callback;

    public OrderCancelDelayedTask(OrderCancelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        OrderActivity activity = callback.owner.activity;
        if (!activity.activityContext.isDestroyed()) {
            activity.applyThemeToViews();
            activity.loadOrder();
        }
    }
}
