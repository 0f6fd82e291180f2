/*
 * Debounced click handler that passes the click to the cart activity's handleBack method and does
 * no other work.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class CartRefreshAction extends DebouncedClickListener {

    public final CartActivity activity;

    public CartRefreshAction(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        activity.handleBack();
    }
}
