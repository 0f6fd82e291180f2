/*
 * Debounced click handler that finishes the tickets activity and closes that screen.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class TicketsFinishAction extends DebouncedClickListener {

    public final TicketsActivity activity;

    public TicketsFinishAction(TicketsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        activity.finish();
    }
}
