/*
 * Opens the detail screen for the tapped ticket. The adapter's listener, cast to
 * TicketClickListener, supplies the activity and the ticket list, and the ticket at the bound
 * position gives the id and subject extras for TicketShowActivity. Taps are ignored while the
 * listener is null.
 */
package adapters;

import android.content.Intent;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.activities.TicketClickListener;
import ir.almelix.mpapp.activities.TicketShowActivity;
import ir.almelix.mpapp.activities.TicketsActivity;
import ir.almelix.mpapp.models.Ticket;

import java.util.List;

public final class TicketOpenClick extends DebouncedClickListener {
    public final TicketAdapter.TicketViewHolder holder;
    public final int position;

    public TicketOpenClick(TicketAdapter.TicketViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void onDebouncedClick() {
        if (holder.adapter.listener != null) {
            TicketClickListener clickListener = (TicketClickListener) holder.adapter.listener;
            TicketsActivity activity = clickListener.activity;
            Intent intent = new Intent(activity.context, TicketShowActivity.class);
            List tickets = clickListener.tickets;
            // The id is sent as a String, so the receiving screen must read it as a string extra.
            intent.putExtra("ticket_id", String.valueOf(((Ticket) tickets.get(position)).getId()));
            intent.putExtra("ticket_subject", ((Ticket) tickets.get(position)).getSubject());
            // Started for a result with request code 111, which the activity's result handling can
            // use to recognise this return.
            activity.startActivityForResult(intent, 111);
        }
    }


}
