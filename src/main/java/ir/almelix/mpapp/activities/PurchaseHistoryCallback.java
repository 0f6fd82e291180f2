/*
 * Callback for the purchase history screen's dialog. Confirming opens intent type "105" with empty
 * data via IntentLauncher, using the screen's root layout, session and config. Cancelling closes
 * the screen, and the neutral choice does nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

/**
 * Callback invoked from DialogHelper on user actions.
 */
public final class PurchaseHistoryCallback implements DialogHelper.DialogCallback {
    public final PurchaseHistoryActivity activity;

    public PurchaseHistoryCallback(PurchaseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNeutral() {
    }

    @Override
    public final void onConfirm() {
        PurchaseHistoryActivity purchaseHistoryActivity = activity;
        new IntentLauncher(
            purchaseHistoryActivity.views.rootLayout,
            purchaseHistoryActivity.activityContext,
            purchaseHistoryActivity.session,
            purchaseHistoryActivity.rootConfig
        ).launch("105", "");
    }

    @Override
    public final void onCancel() {
        // Cancel closes the history screen as well as the dialog.
        activity.finish();
    }
}
