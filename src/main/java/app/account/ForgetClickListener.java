/*
 * On a debounced click, replaces the account activity's current fragment with a new
 * ForgotPasswordFragment tagged "ForgetFragment".
 */
package app.account;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.activities.AccountActivity;

public final class ForgetClickListener extends DebouncedClickListener {

    public final LoginFragment fragment;

    public ForgetClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick() {
        AccountActivity.replaceFragment(fragment.accountActivity, new ForgotPasswordFragment(), "ForgetFragment");
    }
}
