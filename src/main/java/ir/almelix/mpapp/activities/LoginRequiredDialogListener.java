package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

/**
 * Answers of the login prompt shown by the new-ticket button to a logged-out user: confirm opens
 * the login screen (type "105"); cancel and neutral only close the prompt.
 */
public final class LoginRequiredDialogListener implements DialogHelper.DialogCallback {
    public final CreateTicketDialogRunnable action;

    public LoginRequiredDialogListener(CreateTicketDialogRunnable action) {
        this.action = action;
    }

    @Override
    public final void onConfirm() {
        TicketsActivity a = action.activity;
        new IntentLauncher(a.binding.rootLayout, a.context, a.appSession, a.rootConfig).launch("105", "");
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onNeutral() {
    }
}
