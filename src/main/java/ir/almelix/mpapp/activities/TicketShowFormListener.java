/*
 * Dialog callback for the ticket view screen: cancel finishes the activity, confirm launches the
 * action with type "105" and empty data through IntentLauncher, and neutral does nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class TicketShowFormListener implements DialogHelper.DialogCallback {

    public final TicketShowActivity activity;

    public TicketShowFormListener(TicketShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() { activity.finish(); }

    @Override
    public void onConfirm() {
        new IntentLauncher(activity.binding.rootLayout, activity.activityRef,
                activity.session, activity.rootConfig)
                .launch("105", "");
    }

    @Override
    public void onNeutral() {}
}
