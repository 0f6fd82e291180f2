/*
 * Finishes the DonateActivity given at construction when the bound control gets a debounced click.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class CloseDonateAction extends DebouncedClickListener {
    public final DonateActivity activity;

    public CloseDonateAction(DonateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.finish();
    }
}
