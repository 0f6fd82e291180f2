/*
 * Runs when the user confirms removing one session. It hides the row's Remove button, shows the
 * list's loading view, then sets the shared OnlineDAO's single bs5Listener field to a listener for
 * this request before enqueueing it, so the Bs5ResponseHandler built on that DAO reports this
 * request's reply. On success the row is removed and the session counts are redrawn from the
 * children still in the list. On error the Remove button comes back so the user can try again.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.view.ViewParent;

import androidx.cardview.widget.CardView;

import ir.almelix.mpapp.dataproviders.Bs5ResponseHandler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

import util.MapBuilder;

/**
 * Confirm of "remove this session": sends User/delete_session {id = login data, session_id} and,
 * once the server removes it, takes the session's row off the list and counts the rows left.
 * Cancel does nothing.
 */
public final class ConfirmDeleteSessionAction implements DialogHelper.DialogCallback {
    public final ActiveSessionsActivity activity;
    /** The row's Remove button. */
    public final CardView deleteButton;
    public final String loginData;
    public final String sessionId;

    public ConfirmDeleteSessionAction(ActiveSessionsActivity activity, CardView deleteButton, String loginData, String sessionId) {
        this.activity = activity;
        this.deleteButton = deleteButton;
        this.loginData = loginData;
        this.sessionId = sessionId;
    }

    @Override
    public final void onConfirm() {
        // INVISIBLE rather than GONE keeps the row's layout from shifting while the request runs.
        deleteButton.setVisibility(View.INVISIBLE);
        activity.sessionViews.loading.setVisibility(View.VISIBLE);
        OnlineDAO dao = activity.onlineDao;
        dao.bs5Listener = new OnlineDAO.Bs5Listener() {
            @Override
            public void onSuccess(Bs5Response response) {
                // The reply can arrive after the screen is closed, so every view update checks for
                // a destroyed activity first.
                if (activity.self.isDestroyed()) return;
                activity.sessionViews.loading.setVisibility(View.GONE);
                // The row is the list's child that holds this button.
                View row = deleteButton;
                ViewParent parent = row.getParent();
                // The climb stops at the first ancestor whose parent is sessionsList, which is the
                // direct child that removeView needs.
                while (parent instanceof View && parent != activity.sessionViews.sessionsList) {
                    row = (View) parent;
                    parent = row.getParent();
                }
                activity.sessionViews.sessionsList.removeView(row);
                // The counts come from the list's remaining child views, so a list of three rows
                // shows two after one removal.
                new ActiveSessionsCallback(activity).showCounts(activity.sessionViews.sessionsList.getChildCount());
                AppUtils.showSnackbar(activity.appConfig, activity.self, activity.sessionViews.rootLayout, response.getFa());
            }

            @Override
            public void onError(SimpleError error) {
                if (activity.self.isDestroyed()) return;
                activity.sessionViews.loading.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
                AppUtils.showSnackbar(activity.appConfig, activity.self, activity.sessionViews.rootLayout, error.getErrorMessage());
            }
        };
        // The request map carries the login data under "id" and, next, the session's own id under
        // "session_id".
        HashMap map = MapBuilder.of("packagename", "eferdowsi.app", "id", loginData);
        map.put("session_id", sessionId);
        dao.api.request(new MajorRequestJson(dao.authToken, "User", "delete_session", map)).enqueue(new Bs5ResponseHandler(dao));
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onNeutral() {
    }
}
