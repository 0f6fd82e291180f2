/*
 * Handles the answers of a dialog on the comments screen and reaches that screen through the
 * comments list holder. Cancel closes the screen, and confirm launches the IntentLauncher target
 * "105" with empty data. The neutral answer does nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class CommentsDialogListener
        implements DialogHelper.DialogCallback {

    public final CommentsListHolder holder;

    public CommentsDialogListener(
            CommentsListHolder holder
    ) {
        this.holder = holder;
    }

    @Override
    public void onCancel() {
        holder.activity.finish();
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public void onConfirm() {
        new IntentLauncher(
                holder.activity.binding.rootLayout,
                holder.activity.context,
                holder.activity.userSession,
                holder.activity.rootConfig
        ).launch(
                "105",
                ""
        );
    }
}
