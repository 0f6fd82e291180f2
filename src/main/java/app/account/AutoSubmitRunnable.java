/*
 * Clicks the login fragment's submit card when run, unless its account activity has already been
 * destroyed.
 */
package app.account;

public final class AutoSubmitRunnable implements Runnable {

    public final LoginFragment fragment;

    public AutoSubmitRunnable(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LoginFragment fragment = this.fragment;
        if (!fragment.accountActivity.isDestroyed()) {
            fragment.views.submitCard.performClick();
        }
    }
}
