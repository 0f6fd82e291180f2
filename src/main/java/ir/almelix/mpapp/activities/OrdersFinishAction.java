/*
 * Closes the orders list screen when its debounced click fires, with no further checks.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class OrdersFinishAction extends DebouncedClickListener {

    public final OrdersListActivity activity;

    public OrdersFinishAction(OrdersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.finish();
    }
}
