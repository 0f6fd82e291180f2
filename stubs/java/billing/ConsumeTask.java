/* Stand-in for the Myket/Bazaar in-app billing helper (IabHelper, not served): consumes purchases off the main thread. */
package billing;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import purchases.BillingResult;
import purchases.Purchase;

/**
 * Consumes each purchase through the helper's market link, ends the helper's asynchronous
 * operation and tells the listener, on the handler's thread, how the first one went.
 */
public final class ConsumeTask implements Runnable {

    public final BillingHelper helper;
    public final List<Purchase> purchases;
    public final BillingHelper.OnConsumeFinishedListener listener;
    public final Handler handler;

    public ConsumeTask(BillingHelper helper, List<Purchase> purchases, BillingHelper.OnConsumeFinishedListener listener,
                       Handler handler) {
        this.helper = helper;
        this.purchases = purchases;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        List<BillingResult> results = new ArrayList<>();
        for (Purchase purchase : purchases) {
            results.add(helper.iabHelper.consume(helper.billingService, purchase));
        }
        helper.asyncState.end();
        if (!helper.disposed && listener != null && !purchases.isEmpty()) {
            handler.post(() -> listener.onConsumeFinished(purchases.get(0), results.get(0)));
        }
    }
}
