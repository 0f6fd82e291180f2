/*
 * Finishes the PhysicalProductActivity given at construction when the bound control gets a
 * debounced click.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

/**
 * Click handler that finishes the physical product screen.
 */
public final class FinishPhysicalProductAction extends DebouncedClickListener {

    public final PhysicalProductActivity activity;

    public FinishPhysicalProductAction(PhysicalProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.finish();
    }
}
