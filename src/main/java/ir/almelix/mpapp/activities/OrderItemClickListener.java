/*
 * Each instance ties one cart item on the order screen to a debounced click. The click launches
 * intent type "131" with that item's product id through an IntentLauncher built from the
 * OrderActivity's layout, context, session and root config.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.CartItem;

public final class OrderItemClickListener extends DebouncedClickListener {

    public final OrderActivity activity;
    public final CartItem item;

    public OrderItemClickListener(OrderActivity activity, CartItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onDebouncedClick() {
        new IntentLauncher(activity.binding.contentLayout, activity.activityContext, activity.session, activity.rootConfig).launch("131", item.getProductId());
    }
}
