package helpers;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.libraries.DialogHelper;

/**
 * "Exit" of the forced-signup dialog: closes every screen of the app.
 */
public final class ForceSignupExitListener extends DebouncedClickListener {

    public final DialogHelper dialogHelper;

    public ForceSignupExitListener(DialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onDebouncedClick() {
        dialogHelper.activity.finishAffinity();
    }
}
