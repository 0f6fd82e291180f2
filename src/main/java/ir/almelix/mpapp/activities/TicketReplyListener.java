/*
 * Sends a ticket reply once NativeStringParser returns its processed text. onSuccess installs a
 * listener on the activity's shared OnlineDAO, then enqueues an "add_ticket_reply" request
 * carrying the user id, ticket id and that text. The listener updates the captcha dialog and the
 * ticket screen when the response arrives. A failed string step is ignored.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.dataproviders.Bs5ResponseReceiver;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

import util.MapBuilder;

public final class TicketReplyListener implements NativeStringParser.DecryptCallback {
    public TicketReplyListener(TicketCaptchaSubmitAction ticketTask) {
        this.ticketTask = ticketTask;
    }

    public final TicketCaptchaSubmitAction ticketTask;

    @Override
    public final void onSuccess(String result) {
        OnlineDAO onlineDao = ticketTask.activity.onlineDao;
        String userId = ticketTask.activity.session.getUserId();
        String ticketId = ticketTask.activity.ticketId;
        // The listener is a field on the shared dao, so it is assigned before the request is
        // enqueued and is replaced by whichever caller sets it next.
        onlineDao.bs5Listener = new OnlineDAO.Bs5Listener() {
            @Override
            public final void onError(SimpleError er) {
                // Responses can arrive after the activity is destroyed, so both callbacks return
                // early in that case.
                if (ticketTask.activity.activityRef.isDestroyed()) return;
                ticketTask.captchaViews.progressIndicator.setVisibility(View.GONE);
                ticketTask.captchaViews.card.setVisibility(View.VISIBLE);
                // On error the dialog stays open with progress hidden and the card shown again, so
                // the snackbar goes into the dialog's decor view.
                AppUtils.showSnackbar(ticketTask.activity.appConfig, ticketTask.activity.activityRef, (ViewGroup) ticketTask.dialog.getWindow().getDecorView(), er.getErrorMessage());
            }

            @Override
            public final void onSuccess(Bs5Response result) {
                if (ticketTask.activity.activityRef.isDestroyed())
                    return;
                // Success reloads the replies and the ticket, sets RESULT_OK for the caller,
                // clears the input and dismisses the dialog. It then shows the response text on
                // the activity's root layout.
                TicketShowActivity.loadTicketReplies(ticketTask.activity);
                TicketShowActivity.loadTicket(ticketTask.activity);
                ticketTask.activity.setResult(Activity.RESULT_OK);
                ticketTask.captchaViews.firstInput.setText("");
                ticketTask.captchaViews.progressIndicator.setVisibility(View.GONE);
                ticketTask.captchaViews.card.setVisibility(View.VISIBLE);
                ticketTask.dialog.dismiss();
                AppUtils.showSnackbar(ticketTask.activity.appConfig, ticketTask.activity.activityRef, ticketTask.activity.binding.rootLayout, result.getFa());
            }
        };
        HashMap map = MapBuilder.of("packagename", "exampleapp.example", "user_id", userId);
        // result is the decrypt callback's output string, sent as the reply body alongside the
        // ticket id.
        map.put("reply", result);
        map.put("ticket_id", ticketId);
        MajorRequestJson json = new MajorRequestJson(onlineDao.authToken, "Ticket", "add_ticket_reply", map);
        onlineDao.api.request(json).enqueue(new Bs5ResponseReceiver(onlineDao));
    }

    @Override
    public final void onError(String error) {
    }
}
