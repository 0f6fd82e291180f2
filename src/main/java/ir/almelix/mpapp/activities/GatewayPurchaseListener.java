/*
 * Receives the billing result of a gateway purchase. On success it stores the purchase token,
 * switches the gateway screen to its verifying state and consumes the purchase on a new thread,
 * which reports back through a GatewayDialogCallback. Any other result shows the failure view. It
 * reads and writes the activity's prefs, loading flag and binding directly.
 */
package ir.almelix.mpapp.activities;

import android.os.Handler;
import android.view.View;

import billing.BillingHelper;
import billing.ConsumeTask;

import java.util.ArrayList;

import purchases.BillingResult;
import purchases.Purchase;

public final class GatewayPurchaseListener implements BillingHelper.PurchaseResultListener {
    public GatewayPurchaseListener(GatewayActivity activity) {
        this.activity = activity;
    }

    public final GatewayActivity activity;

    @Override
    public final void onPurchaseResult(BillingResult result, Purchase purchase) {
        // A cleared helper means the screen no longer handles billing, so the result is dropped
        // without any UI change.
        if (activity.billingHelper == null) return;
        // Only code 0 takes the success path; every other code goes to showPaymentFailed with the
        // result's message.
        if (result.responseCode == 0) {
            // The token is written to prefs before consumption starts, so it is stored even if the
            // consume thread later fails.
            activity.prefs.putString("purchase_token", purchase.token);
            activity.isLoading = true;
            activity.binding.paymentInfoLayout.setVisibility(View.GONE);
            activity.binding.paymentMethodsLayout.setVisibility(View.GONE);
            activity.binding.discountCodeLayout.setVisibility(View.GONE);
            activity.binding.verifyingLayout.setVisibility(View.VISIBLE);
            activity.binding.resultLayout.setVisibility(View.GONE);
            activity.binding.failedLayout.setVisibility(View.GONE);
            activity.binding.payButton.setVisibility(View.GONE);
            activity.binding.walletButton.setVisibility(View.GONE);
            activity.binding.cancelButton.setVisibility(View.GONE);
            activity.binding.retryButton.setVisibility(View.GONE);
            activity.binding.backButton.setVisibility(View.GONE);
            BillingHelper helper = activity.billingHelper;
            GatewayDialogCallback callback = new GatewayDialogCallback(activity);
            // Both checks run on the calling thread before begin marks "consume" as the operation
            // in progress; if either throws, no thread is started.
            helper.checkNotDisposed();
            helper.checkSetupDone("consume");
            ArrayList<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            // The Handler is bound to the calling thread's Looper and is handed to ConsumeTask
            // along with the helper, the one-element purchase list and the callback.
            Handler handler = new Handler();
            helper.asyncState.begin("consume");
            // Consume the purchase on a background thread
            new Thread(new ConsumeTask(helper, purchases, callback, handler)).start();
        } else {
            GatewayActivity.showPaymentFailed(activity, true, true, result.message);
        }
    }
}
