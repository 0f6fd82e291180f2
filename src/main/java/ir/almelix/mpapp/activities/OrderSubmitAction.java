/*
 * Click listener that passes the activity and the order captured at construction to
 * OrderActivity's static updateOrderCart, so each listener acts on its own order.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.models.Order;

public final class OrderSubmitAction extends DebouncedClickListener {
    public final OrderActivity activity;
    public final Order order;

    public OrderSubmitAction(OrderActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public final void onDebouncedClick() {
        OrderActivity.updateOrderCart(this.activity, this.order);
    }
}
