/*
 * Debounced click handler that calls changeQuantity on its CartFragment with false and the item
 * position fixed at construction; CartExpandAction makes the same call with true.
 */
package app.cart.ui;

import app.widget.DebouncedClickListener;

public final class CartCollapseAction extends DebouncedClickListener {
    public final CartFragment fragment;
    public final int position;

    public CartCollapseAction(CartFragment cartFragment, int i) {
        this.fragment = cartFragment;
        this.position = i;
    }

    @Override // app.widget.DebouncedClickListener
    public final void onDebouncedClick() {
        this.fragment.changeQuantity(false, this.position);
    }
}
