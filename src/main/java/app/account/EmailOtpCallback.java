/*
 * Receives the server's reply after a one-time code is requested for an e-mail address on the
 * login screen, and moves the account screen on from there. On success it shows the server's text,
 * stores the typed e-mail as the login identity and opens OtpVerifyFragment in the "login" flow.
 * The error path checks for the "no account" code and opens a RegisterFragment prefilled with the
 * e-mail; any other error is shown in a dialog.
 */
package app.account;

import android.os.Bundle;
import android.view.View;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class EmailOtpCallback implements OnlineDAO.OtpSendListener {
    /**
     * Source of every view, activity and config object both callbacks use.
     */
    public final LoginFragment accountFragment;

    public EmailOtpCallback(LoginFragment fragment) {
        this.accountFragment = fragment;
    }

    @Override
    public void onSuccess(Bs5Response response) {
        // Replies can arrive after the activity has been destroyed; touching its views or
        // fragments then would fail, so the reply is dropped.
        if (accountFragment.accountActivity.isDestroyed()) return;

        AppUtils.showMessage(accountFragment.appConfig, accountFragment.accountActivity, accountFragment.views.rootLayout, response.getFa());

        // The e-mail field is read and stored here, before the replacement below swaps this screen
        // out.
        accountFragment.configRepo.saveLoginIdentity(accountFragment.views.email.getText().toString());

        OtpVerifyFragment otpVerifyFragment = new OtpVerifyFragment();
        otpVerifyFragment.flowType = "login";
        AccountActivity.replaceFragment(accountFragment.accountActivity, otpVerifyFragment, "OtpVerifyFragment");

        // Restores the submit button and hides the spinner, because the fragment and its views are
        // still kept.
        accountFragment.views.submitCard.setVisibility(View.VISIBLE);
        accountFragment.views.loading.setVisibility(View.GONE);
    }

    @Override
    public void onError(SimpleError simpleError) {
        if (accountFragment.accountActivity.isDestroyed()) return;
        accountFragment.views.submitCard.setVisibility(View.VISIBLE);
        accountFragment.views.loading.setVisibility(View.GONE);

        // The server reports that this e-mail address has no account yet
        if (simpleError.getErrorCode().intValue() == 26313) {
            RegisterFragment registerFragment = new RegisterFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "email");
            bundle.putString("value", accountFragment.views.email.getText().toString());
            bundle.putString("password", "");
            bundle.putString("message", simpleError.getErrorMessage());
            registerFragment.setArguments(bundle);
            AccountActivity.replaceFragment(accountFragment.accountActivity, registerFragment, "RegisterFragment");
            return;
        }
        // Any other error code ends here: a generic error title with the server's own message.
        new DialogHelper(accountFragment.views.rootLayout, accountFragment.accountActivity, accountFragment.configRepo, accountFragment.rootConfig).showSuperSimpleDialog(accountFragment.appText.getError(), simpleError.getErrorMessage(), true);
    }
}
