/*
 * Starts closing the ticket shown in TicketShowActivity. It hides the reply box and status label,
 * shows the loading view, and sends a Ticket/close_ticket request with the user and ticket ids.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import java.util.HashMap;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.dataproviders.Bs5ResponseHandler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import util.MapBuilder;

public final class TicketCloseAction extends DebouncedClickListener {

    public final TicketShowActivity activity;

    public TicketCloseAction(TicketShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.binding.replyBox.setVisibility(View.GONE);
        activity.binding.loadingView.setVisibility(View.VISIBLE);
        activity.binding.statusLabel.setVisibility(View.GONE);
        OnlineDAO onlineDao = activity.onlineDao;
        String userId = activity.session.getUserId();
        String ticketId = activity.ticketId;
        // The listener is set on the shared DAO before the request is queued. TicketCloseCallback
        // then restores or finalizes the views.
        onlineDao.bs5Listener = new TicketCloseCallback(this);
        // MapBuilder supplies packagename and user_id, and ticket_id is added afterwards.
        HashMap map = MapBuilder.of("packagename", "com.example.app", "user_id", userId);
        map.put("ticket_id", ticketId);
        MajorRequestJson json = new MajorRequestJson(onlineDao.authToken, "Ticket", "close_ticket", map);
        onlineDao.api.request(json).enqueue(new Bs5ResponseHandler(onlineDao));
    }
}
