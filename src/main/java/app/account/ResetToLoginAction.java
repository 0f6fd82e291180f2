/*
 * Debounced click handler on the forgot-password screen that replaces the current fragment with a
 * new LoginFragment tagged LoginFragment.
 */
package app.account;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.activities.AccountActivity;

public final class ResetToLoginAction extends DebouncedClickListener {
    public final ForgotPasswordFragment state;

    public ResetToLoginAction(ForgotPasswordFragment state) {
        this.state = state;
    }

    @Override
    public final void onDebouncedClick() {
        AccountActivity.replaceFragment(state.accountActivity, new LoginFragment(), "LoginFragment");
    }
}
