package app.account;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.activities.AccountActivity;

/**
 * Opens the signup screen from the login screen.
 */
public final class RegisterClickListener extends DebouncedClickListener {

    public final LoginFragment fragment;

    public RegisterClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick() {
        // The fragment is added under the tag "RegisterFragment".
        AccountActivity.replaceFragment(fragment.accountActivity, new RegisterFragment(), "RegisterFragment");
    }
}
