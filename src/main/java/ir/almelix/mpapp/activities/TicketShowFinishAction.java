/*
 * Closes the ticket view screen by finishing its activity when the listener's debounced click
 * fires.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class TicketShowFinishAction extends DebouncedClickListener {

    public final TicketShowActivity activity;

    public TicketShowFinishAction(TicketShowActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() { activity.finish(); }
}
