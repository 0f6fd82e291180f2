/*
 * Handles the answers of a dialog on the wallet screen. Confirm launches the IntentLauncher target
 * "105" and then finishes the screen, and cancel only finishes it. The neutral answer does
 * nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class WalletDialogListener
        implements DialogHelper.DialogCallback {
    public final WalletActivity activity;

    public WalletDialogListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public void onConfirm() {
        new IntentLauncher(
                activity.views.rootLayout,
                activity.activity,
                activity.session,
                activity.rootConfig
        ).launch(
                "105",
                ""
        );
        activity.finish();
    }
}
