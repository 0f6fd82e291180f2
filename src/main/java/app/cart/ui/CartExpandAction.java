/*
 * Counterpart of CartCollapseAction: a debounced click calls the fragment's changeQuantity with
 * true for the list position captured when the handler was built.
 */
package app.cart.ui;

import app.widget.DebouncedClickListener;

public final class CartExpandAction extends DebouncedClickListener {
    public final CartFragment fragment;
    public final int position;

    public CartExpandAction(CartFragment cartFragment, int i) {
        this.fragment = cartFragment;
        this.position = i;
    }

    @Override // app.widget.DebouncedClickListener
    public final void onDebouncedClick() {
        this.fragment.changeQuantity(true, this.position);
    }
}
