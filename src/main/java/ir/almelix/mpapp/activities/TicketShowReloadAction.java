/*
 * Retry listener on the ticket screen that hides the error layout, then calls TicketShowActivity's
 * static loaders, first for the ticket's replies and then for the ticket itself.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import app.widget.DebouncedClickListener;

public final class TicketShowReloadAction extends DebouncedClickListener {
    public final TicketShowActivity activity;

    public TicketShowReloadAction(TicketShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        TicketShowActivity a = this.activity;
        a.binding.errorLayout.setVisibility(View.GONE);
        TicketShowActivity.loadTicketReplies(a);
        TicketShowActivity.loadTicket(a);
    }
}
