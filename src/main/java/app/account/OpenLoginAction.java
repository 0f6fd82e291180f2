/*
 * Debounced click handler on the register screen that replaces the current fragment with a new
 * LoginFragment, tagged LoginFragment, inside the account activity.
 */
package app.account;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.activities.AccountActivity;

public final class OpenLoginAction extends DebouncedClickListener {
    public final RegisterFragment state;

    public OpenLoginAction(RegisterFragment state) {
        this.state = state;
    }

    @Override
    public final void onDebouncedClick() {
        AccountActivity.replaceFragment(state.accountActivity, new LoginFragment(), "LoginFragment");
    }
}
