/*
 * Sets a dialog's layout direction on the decor view of its window.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;

public final class DialogDirection {

    public static void setDialogLayoutDirection(Dialog dialog, int direction) {
        // Requires the dialog to already have a window.
        dialog.getWindow().getDecorView().setLayoutDirection(direction);
    }
}
