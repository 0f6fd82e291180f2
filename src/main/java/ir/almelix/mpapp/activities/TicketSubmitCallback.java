/*
 * Second stage of opening a ticket, reached after the detail text has been encrypted. On success
 * it sets a response listener on the shared OnlineDAO, builds the request fields and enqueues an
 * open_ticket request. The listener either reloads tickets and closes the dialog, or restores the
 * form and shows the error inside the dialog. An encryption error restores the form the same way.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.ResponseCallback;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

public final class TicketSubmitCallback implements NativeStringParser.DecryptCallback {

    public final TicketSubmitTask ticketTask;
    public final String subject;

    public TicketSubmitCallback(TicketSubmitTask ticketTask, String subject) {
        this.ticketTask = ticketTask;
        this.subject = subject;
    }

    @Override
    public final void onSuccess(String reply) {
        // Users who are not logged in send an empty user_id.
        String userId = ticketTask.activity.appSession.isLoggedIn() ? ticketTask.activity.appSession.getUserId() : "";
        // The listener is set on the DAO before the request is enqueued, because ResponseCallback
        // receives only the DAO and not this listener.
        ticketTask.activity.onlineDAO.bs5Listener = new OnlineDAO.Bs5Listener() {
            @Override
            public final void onError(SimpleError error) {
                if (!ticketTask.activity.context.isDestroyed()) {
                    ticketTask.formViews.progressIndicator.setVisibility(View.GONE);
                    ticketTask.formViews.card.setVisibility(View.VISIBLE);
                    // The snackbar is attached to the dialog's decor view so it appears above the
                    // dialog.
                    AppUtils.showSnackbar(ticketTask.activity.appConfig, ticketTask.activity.context, (ViewGroup) ticketTask.dialog.getWindow().getDecorView(), error.getErrorMessage());
                }
            }

            @Override
            public final void onSuccess(Bs5Response response) {
                if (!ticketTask.activity.context.isDestroyed()) {
                    // The list is reloaded so the new ticket appears, and only the first input
                    // (the captcha answer) is cleared.
                    ticketTask.activity.loadTickets();
                    ticketTask.formViews.firstInput.setText("");
                    ticketTask.formViews.progressIndicator.setVisibility(View.GONE);
                    ticketTask.formViews.card.setVisibility(View.VISIBLE);
                    ticketTask.dialog.dismiss();
                    AppUtils.showSnackbar(ticketTask.activity.appConfig, ticketTask.activity.context, ticketTask.activity.binding.rootLayout, response.getFa());
                }
            }
        };
        HashMap<String, String> map = new HashMap<>();
        map.put("packagename", "demo.client");
        map.put("user_id", userId);
        map.put("subject", subject);
        // reply holds the encrypted detail text, not the plain input.
        map.put("reply", reply);
        // The spinner's one-based choice is sent as the priority.
        map.put("priority", String.valueOf(ticketTask.activity.currentPage));
        MajorRequestJson request = new MajorRequestJson(ticketTask.activity.onlineDAO.authToken, "Ticket", "open_ticket", map);
        // The request is enqueued; its result reaches bs5Listener through the DAO.
        ticketTask.activity.onlineDAO.api.request(request).enqueue(new ResponseCallback(ticketTask.activity.onlineDAO));
    }

    @Override
    public final void onError(String message) {
        // Encryption failed, so nothing was sent; the form comes back for another try.
        if (!ticketTask.activity.context.isDestroyed()) {
            ticketTask.formViews.progressIndicator.setVisibility(View.GONE);
            ticketTask.formViews.card.setVisibility(View.VISIBLE);
            AppUtils.showSnackbar(ticketTask.activity.appConfig, ticketTask.activity.context, (ViewGroup) ticketTask.dialog.getWindow().getDecorView(), message);
        }
    }
}
