/*
 * Stores the spinner choice in currentPage as a one-based value.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.AlmelixSpinner;

public final class TicketSpinnerListener implements AlmelixSpinner.OnSpinnerItemSelectListener {

    public final TicketsActivity activity;

    public TicketSpinnerListener(TicketsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, String title) {
        // Position 0 becomes 1; the submit callback sends this value as the ticket priority.
        activity.currentPage = position + 1;
    }
}
