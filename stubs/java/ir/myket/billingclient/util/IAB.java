/* Stand-in for the Myket/Bazaar in-app billing library (not served): the link to the market app, which is never there. */
package ir.myket.billingclient.util;

import android.app.Activity;
import android.content.Context;

import billing.BillingHelper;
import purchases.BillingResult;
import purchases.Purchase;

/**
 * No market app is reached, so every purchase fails at once as "billing unavailable" and nothing
 * is ever bought or consumed.
 */
public class IAB {

    /** Lets go of the market service; there is none to let go of. */
    public void dispose(Context context) {
    }

    /** Answers the listener at once: billing unavailable, no purchase. */
    public void launchPurchaseFlow(Context context, Activity activity, String sku,
                                   BillingHelper.PurchaseResultListener listener) {
        listener.onPurchaseResult(new BillingResult(BillingResult.BILLING_UNAVAILABLE,
                "Billing service unavailable on device."), null);
    }

    /** No purchase is ever owned, so none can be consumed. */
    public BillingResult consume(Context context, Purchase purchase) {
        return new BillingResult(BillingResult.ITEM_NOT_OWNED, "Item not owned: " + purchase.sku);
    }
}
