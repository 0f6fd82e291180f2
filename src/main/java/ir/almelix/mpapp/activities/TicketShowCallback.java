/*
 * Receives the replies of a ticket for TicketShowActivity. Both outcomes hide the loading view. On
 * error the reply list is hidden and a simple dialog shows the message. On success the list gets a
 * new TicketReplyAdapter, scrolls to the last reply, and the content layout is shown.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;

import adapters.TicketReplyAdapter;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.TicketReply;

import java.util.List;

public final class TicketShowCallback implements OnlineDAO.SyncListener {
    public final TicketShowActivity activity;

    public TicketShowCallback(TicketShowActivity ticketShowActivity) {
        this.activity = ticketShowActivity;
    }

    public final void onError(SimpleError error) {
        // Views are touched only while the activity is not destroyed.
        if (!activity.activityRef.isDestroyed()) {
            activity.binding.loading.setVisibility(View.GONE);
            activity.binding.repliesList.setVisibility(View.GONE);
            new DialogHelper(activity.binding.dialogContainer, activity.activityRef, activity.session, activity.rootConfig).showSuperSimpleDialog(activity.appText.getError(), error.getErrorMessage(), false);
        }
    }

    public final void onLoaded(List<TicketReply> replies) {
        if (!activity.activityRef.isDestroyed()) {
            activity.binding.loading.setVisibility(View.GONE);
            activity.binding.repliesList.setVisibility(View.VISIBLE);
            activity.binding.repliesList.setVisibility(View.VISIBLE);
            activity.binding.repliesList.setItemAnimator(new DefaultItemAnimator());
            // A new adapter is built on each load from the parser, root config, typefaces,
            // activity and dark-theme flag of the activity.
            activity.binding.repliesList.setAdapter(new TicketReplyAdapter(replies, activity.stringParser, activity.rootConfig, activity.typefaces, activity.activityRef, activity.darkTheme));
            // Jump to the last reply
            try {
                // With 5 replies this targets position 4. Any exception from the scroll is
                // swallowed, so the content layout below still becomes visible.
                activity.binding.repliesList.scrollToPosition(replies.size() - 1);
            } catch (Exception e) {
            }
            activity.binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
