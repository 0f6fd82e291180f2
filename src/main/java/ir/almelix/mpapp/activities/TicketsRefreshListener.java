/*
 * Reloads the tickets whenever the SwipeRefreshLayout reports a pull-to-refresh, by calling
 * TicketsActivity.loadTickets.
 */
package ir.almelix.mpapp.activities;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class TicketsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final TicketsActivity activity;

    public TicketsRefreshListener(TicketsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadTickets();
    }
}
