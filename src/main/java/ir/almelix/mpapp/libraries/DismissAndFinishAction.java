/*
 * Handles a dialog button click by dismissing the dialog. Only when a listener was given and
 * finishApp is true, it then ends the owning MainActivity and every activity below it in the task
 * through finishAffinity.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.activities.MainActivity;

public final class DismissAndFinishAction extends DebouncedClickListener {

    public final Dialog dialog;
    public final MainActivity.DialogOptionsImpl listener;
    public final boolean finishApp;

    public DismissAndFinishAction(Dialog dialog, MainActivity.DialogOptionsImpl owner, boolean finishApp) {
        this.dialog = dialog;
        this.listener = owner;
        this.finishApp = finishApp;
    }

    @Override
    public final void onDebouncedClick() {
        dialog.dismiss();
        // Dismissal always runs first, so the dialog closes even when no finish follows.
        if (listener != null && finishApp){
            ((MainActivity.DialogOptionsImpl)listener).owner.self.finishAffinity();
        }
    }
}
