package ir.almelix.mpapp.activities;

import billing.BillingHelper;
import purchases.BillingResult;
import purchases.Purchase;

/**
 * Hears the end of a market purchase's consume and asks the server about the purchase, with the
 * pay-again form offered if the check fails.
 */
public final class GatewayDialogCallback implements BillingHelper.OnConsumeFinishedListener {

    public final GatewayActivity activity;
    public final boolean dismissable;

    public GatewayDialogCallback(GatewayActivity activity) {
        this.activity = activity;
        this.dismissable = true;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, BillingResult result) {
        if (!activity.appActivity.isDestroyed()) {
            activity.startPurchaseCheck(dismissable);
        }
    }

}
