/*
 * Runnable that shows the register fragment's stored error message in a snackbar, and skips it if
 * the account activity has been destroyed by the time it runs.
 */
package app.account;

import ir.almelix.mpapp.libraries.AppUtils;

public final class ShowMessageRunnable implements Runnable {
    public final RegisterFragment state;

    public ShowMessageRunnable(RegisterFragment state) {
        this.state = state;
    }

    @Override
    public final void run() {
        RegisterFragment fragment = state;
        if (!fragment.accountActivity.isDestroyed()) {
            AppUtils.showSnackbar(fragment.appConfig, fragment.accountActivity, fragment.views.rootLayout,
                    fragment.errorMessage);
        }
    }
}
