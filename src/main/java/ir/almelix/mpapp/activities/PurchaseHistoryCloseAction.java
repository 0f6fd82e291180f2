/*
 * Closes the purchase history screen on a debounced click by finishing its activity, and it sets
 * no result first.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class PurchaseHistoryCloseAction
        extends DebouncedClickListener {

    public final PurchaseHistoryActivity activity;

    public PurchaseHistoryCloseAction(
            PurchaseHistoryActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        activity.finish();
    }
}
