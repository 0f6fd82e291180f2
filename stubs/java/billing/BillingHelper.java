/* Stand-in for the Myket/Bazaar in-app billing helper (IabHelper, not served): sets up, but never buys anything. */
package billing;

import android.content.Context;

import ir.myket.billingclient.util.IAB;
import purchases.BillingResult;
import purchases.Purchase;

/**
 * Set-up succeeds; purchases go through {@link IAB}, which always answers that billing is
 * unavailable, so nothing is ever paid for here. The market's public key is not needed, as no
 * purchase data ever arrives to be verified.
 */
public final class BillingHelper {

    public IAB iabHelper;
    /** The context the market service is used through; null once disposed. */
    public Context billingService;
    public boolean disposed;
    public boolean setupDone;
    public final AsyncState asyncState = new AsyncState();

    public BillingHelper(Context context, String base64PublicKey) {
        this.billingService = context.getApplicationContext();
    }

    public void startSetup(SetupListener listener) {
        checkNotDisposed();
        iabHelper = new IAB();
        setupDone = true;
        if (listener != null) listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful."));
    }

    public void checkNotDisposed() {
        if (disposed) throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
    }

    public interface SetupListener {
        void onSetupFinished(BillingResult result);
    }

    public interface PurchaseResultListener {
        /** purchase is null unless the result is OK. */
        void onPurchaseResult(BillingResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, BillingResult result);
    }

    /** Allows one asynchronous operation at a time. */
    public static final class AsyncState {

        private String operation;

        public synchronized void begin(String operation) {
            if (this.operation != null) {
                throw new IllegalStateException("Can't start async operation (" + operation
                        + ") because another async operation (" + this.operation + ") is in progress.");
            }
            this.operation = operation;
        }

        public synchronized void end() {
            operation = null;
        }
    }
}
