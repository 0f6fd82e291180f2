/*
 * Handles the account screen's back control: while activity.exitPending is set it keeps the screen
 * open and shows the please-wait text in a snackbar; otherwise it finishes the activity.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.libraries.AppUtils;

public final class AccountBackAction extends DebouncedClickListener {

    public final AccountActivity activity;

    public AccountBackAction(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        if (activity.exitPending) {
            AppUtils.showSnackbar(
                    activity.appConfig,
                    activity.activity,
                    activity.binding.rootView,
                    activity.appText.getPleaseWait());
        } else {
            activity.finish();
        }

    }
}
