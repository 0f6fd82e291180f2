/*
 * Asks the user to confirm leaving OTP verification on the edit profile screen. Each click builds
 * a new DialogHelper from the activity's container layout, context, session manager and root
 * config. It then shows a custom dialog with warning, question, yes and cancel texts from appText.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.widget.LinearLayout;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.RootConfig;
import app.widget.DebouncedClickListener;
import session.SessionManager;

public final class LeaveOtpConfirmAction extends DebouncedClickListener {
    public final EditProfileActivity editProfileActivity;
    public final Dialog dialog;

    public LeaveOtpConfirmAction(EditProfileActivity editProfileActivity, Dialog dialog) {
        this.editProfileActivity = editProfileActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onDebouncedClick() {
        SessionManager sessionManager = editProfileActivity.sessionManager;
        RootConfig rootConfig = editProfileActivity.rootConfig;
        LinearLayout layout = editProfileActivity.binding.container;
        EditProfileActivity mDialogContext = editProfileActivity.context;
        DialogHelper dialogHelper = new DialogHelper(layout, mDialogContext, sessionManager, rootConfig);
        // The empty string is passed through unchanged. The answer goes to a
        // LeaveOtpDialogCallback built around this action, which exposes the activity and dialog
        // fields.
        dialogHelper.showCustomDialog(true, editProfileActivity.appText.getWarning(), editProfileActivity.appText.getAreYouLeavingOtpVerify(), editProfileActivity.appText.getYes(), editProfileActivity.appText.getCancel(), "", new LeaveOtpDialogCallback(this)
        );
    }
}
