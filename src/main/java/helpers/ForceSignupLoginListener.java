package helpers;

import android.content.Intent;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.libraries.DialogHelper;

/**
 * "Login or sign up" of the forced-signup dialog: opens the account screen for request 2611, whose
 * successful result closes the dialog (MainActivity.onActivityResult).
 */
public final class ForceSignupLoginListener extends DebouncedClickListener {

    public final DialogHelper dialogHelper;

    public ForceSignupLoginListener(DialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onDebouncedClick() {
        dialogHelper.activity.startActivityForResult(new Intent(dialogHelper.activity, AccountActivity.class), 2611);
    }
}
