/*
 * Handles the remove button of one session row. A click on the row of the device in use only shows
 * a snackbar, while any other row opens a confirmation dialog whose ConfirmDeleteSessionAction
 * gets the row's card, the stored string and the session's id.
 */
package ir.almelix.mpapp.activities;

import app.layout.CardItemBinding;
import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Session;

import java.util.List;

public final class DeleteSessionAction extends DebouncedClickListener {

    public final ActiveSessionsActivity activity;
    public final List sessions;
    public final int position;
    public final CardItemBinding viewHolder;
    /**
     * Holds the fifth constructor argument; ActiveSessionsCallback passes the activity's loginData
     * here.
     */
    public final String deviceId;

    public DeleteSessionAction(ActiveSessionsActivity activity, List sessions, int position, CardItemBinding itemBinding, String string) {
        this.activity = activity;
        this.sessions = sessions;
        this.position = position;
        this.viewHolder = itemBinding;
        this.deviceId = string;
    }

    @Override
    public final void onDebouncedClick() {
        ActiveSessionsActivity a = activity;
        // The session is looked up by position at click time, and its device id is compared with
        // this device's id from AppUtils.getDeviceId.
        if (AppUtils.getDeviceId(a.activity).equals(((Session) sessions.get(position)).getDeviceId())) {
            AppUtils.showSnackbar(a.appConfig, a.self, a.sessionViews.rootLayout, a.appText.getYouCantDeleteYourCurrentDeviceSession());
        } else {
            new DialogHelper(a.sessionViews.rootLayout, a.self, a.appSessionStore, a.rootConfig).showCustomDialog(true,
                    a.appText.getAreYouSure(), a.appText.getAreYouSureToDeleteThisSession(), a.appText.getDelete(),
                    a.appText.getCancel(), "", new ConfirmDeleteSessionAction(a, viewHolder.card, deviceId, ((Session) sessions.get(position)).getId()));

        }
    }
}
