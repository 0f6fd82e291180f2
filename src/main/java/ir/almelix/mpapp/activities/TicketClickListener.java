package ir.almelix.mpapp.activities;

import adapters.TicketAdapter;
import ir.almelix.mpapp.models.Ticket;

import java.util.List;

/**
 * The tickets list's item listener: TicketOpenClick reads the activity and the list from here to
 * open the tapped ticket.
 */
public final class TicketClickListener implements TicketAdapter.ItemListener {
    public final TicketsActivity activity;
    public final List<Ticket> tickets;

    public TicketClickListener(TicketsActivity activity, List<Ticket> tickets) {
        this.activity = activity;
        this.tickets = tickets;
    }
}
