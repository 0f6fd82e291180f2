package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;

/**
 * Answer to "leave the code check?" asked by the code dialog's close icon: yes closes the code
 * dialog (nothing is changed); cancel keeps it open.
 */
public final class LeaveOtpDialogCallback implements DialogHelper.DialogCallback {
    public final LeaveOtpConfirmAction action;

    public LeaveOtpDialogCallback(LeaveOtpConfirmAction action) {
        this.action = action;
    }

    @Override
    public final void onConfirm() {
        action.dialog.dismiss();
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onNeutral() {
    }
}
