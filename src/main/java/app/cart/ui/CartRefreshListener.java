/*
 * Pull-to-refresh listener for the cart screen: each swipe gesture calls loadCart on the fragment
 * it was built with.
 */
package app.cart.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class CartRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CartFragment fragment;

    public CartRefreshListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.loadCart();
    }
}
