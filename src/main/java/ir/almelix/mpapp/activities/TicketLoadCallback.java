/*
 * Fills the ticket screen once a ticket has loaded, or swaps the loading view for the status text
 * when loading fails. Both paths skip every view change if the activity is destroyed. On success
 * the status gets a rounded badge whose label and colour follow the ticket status. The title shows
 * the ticket label, " #" and the formatted id. The close and reply controls are shown or hidden by
 * status and get fresh click actions on each load.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.graphics.drawable.GradientDrawable;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.Ticket;

public final class TicketLoadCallback implements OnlineDAO.SyncListener {
    public final TicketShowActivity activity;

    public TicketLoadCallback(TicketShowActivity activity) {
        this.activity = activity;
    }

    public final void onError() {
        TicketShowActivity a = this.activity;
        if (!a.activityRef.isDestroyed()) {
            a.binding.loadingView.setVisibility(View.GONE);
            a.binding.statusText.setVisibility(View.VISIBLE);
        }
    }

    public final void onLoaded(Ticket ticket) {
        TicketShowActivity a = this.activity;
        if (!a.activityRef.isDestroyed()) {
            a.binding.loadingView.setVisibility(View.GONE);
            // The badge's corner radius is read from appConfig through AppStyleProvider.
            GradientDrawable g = new GradientDrawable();
            AppConfig ac = a.appConfig;
            g.setCornerRadius(AppStyleProvider.cornerRadiusPx(ac));
            String status = ticket.getStatus();
            // Matching is exact and case-sensitive, so "Closed" or " waiting" falls to the default
            // branch, which uses the closed label and colour. A null status throws
            // NullPointerException at the switch.
            switch (status) {
                case "waiting":
                    a.binding.statusText.setText(a.appText.getWaiting());
                    g.setColor(AppUtils.parseColor(a.appConfig.getTicketStatusColorWaiting()));
                    break;
                case "working":
                    a.binding.statusText.setText(a.appText.getWorking());
                    g.setColor(AppUtils.parseColor(a.appConfig.getTicketStatusColorWorking()));
                    break;
                case "closed":
                    a.binding.statusText.setText(a.appText.getClosed());
                    g.setColor(AppUtils.parseColor(a.appConfig.getTicketStatusColorClosed()));
                    break;
                case "useranswered":
                    a.binding.statusText.setText(a.appText.getUserAnswered());
                    g.setColor(AppUtils.parseColor(a.appConfig.getTicketStatusColorUseranswered()));
                    break;
                case "answered":
                    a.binding.statusText.setText(a.appText.getAnswered());
                    g.setColor(AppUtils.parseColor(a.appConfig.getTicketStatusColorAnswered()));
                    break;
                default:
                    a.binding.statusText.setText(a.appText.getClosed());
                    g.setColor(AppUtils.parseColor(a.appConfig.getTicketStatusColorClosed()));
                    break;
            }
            a.binding.statusText.setBackground(g);
            String ticketLabel = a.appText.getTicket();
            String s = AppUtils.formatNumber(a.appConfig, ticket.getId());
            // With the label "Ticket" and id 42, the title reads "Ticket #42", with the number as
            // formatted by AppUtils.formatNumber.
            a.binding.titleText.setText(ticketLabel + " #" + s);
            a.binding.subjectText.setText(ticket.getSubject());
            a.binding.contentLayout.setVisibility(View.VISIBLE);
            // Here the status is trimmed, unlike in the switch, so " closed " also counts as
            // closed. A closed ticket shows the notice and the reply button but hides the close
            // button; any other status hides the notice and shows both buttons.
            if (ticket.getStatus().trim().equals("closed")) {
                a.binding.closedNotice.setVisibility(View.VISIBLE);
                a.binding.replyButton.setVisibility(View.VISIBLE);
                a.binding.closeButton.setVisibility(View.GONE);
            } else {
                a.binding.closedNotice.setVisibility(View.GONE);
                a.binding.replyButton.setVisibility(View.VISIBLE);
                a.binding.closeButton.setVisibility(View.VISIBLE);
            }
            // setOnClickListener replaces any earlier listener, so repeated loads do not stack
            // handlers.
            a.binding.closeButton.setOnClickListener(new TicketCloseAction(a));
            a.binding.replyButton.setOnClickListener(new TicketReplyDialogAction(a));
            a.binding.statusText.setVisibility(View.VISIBLE);
        }
    }
}
