/*
 * Callback for the order screen's dialog. Confirming opens intent type "105" with empty data
 * through IntentLauncher. Cancelling closes the order screen, and the neutral choice does nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

/**
 * Callback invoked from DialogHelper on user actions.
 */
public final class OrderSupportCallback implements DialogHelper.DialogCallback {
    public final OrderActivity activity;

    public OrderSupportCallback(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNeutral() {
    }

    @Override
    public final void onConfirm() {
        OrderActivity orderActivity = activity;
        new IntentLauncher(
            orderActivity.binding.rootLayout,
            orderActivity.activityContext,
            orderActivity.session,
            orderActivity.rootConfig
        ).launch("105", "");
    }

    @Override
    public final void onCancel() {
        // Cancel leaves the whole order screen, not just the dialog.
        activity.finish();
    }
}
