/*
 * Receives the server's reply after a one-time code is requested for a phone number on the login
 * screen. On success it stores the normalized number as the login identity, restores the submit
 * button, shows the server's text and opens OtpVerifyFragment in the "login" flow. The error path
 * opens a RegisterFragment prefilled with the normalized number on the "no account" code, or shows
 * a dialog for any other error.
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

public final class PhoneOtpCallback implements OnlineDAO.OtpSendListener {
    /**
     * Source of every view, activity and config object both callbacks use.
     */
    public final LoginFragment accountFragment;

    public PhoneOtpCallback(LoginFragment fragment) {
        this.accountFragment = fragment;
    }

    @Override
    public void onSuccess(Bs5Response response) {
        // A late reply after the activity is destroyed is ignored, so dead views are never
        // touched.
        if (accountFragment.accountActivity.isDestroyed()) return;

        // The number is normalized before storage, and the same normalization feeds the register
        // arguments, so both paths keep one form.
        accountFragment.configRepo.saveLoginIdentity(AppUtils.normalizePhoneNumber(accountFragment.views.phone.getText().toString()));

        accountFragment.views.submitCard.setVisibility(View.VISIBLE);
        accountFragment.views.loading.setVisibility(View.GONE);


        AppUtils.showMessage(accountFragment.appConfig, accountFragment.accountActivity, accountFragment.views.rootLayout, response.getFa());

        OtpVerifyFragment otpVerifyFragment = new OtpVerifyFragment();
        // The flow type must be set before the fragment is shown.
        otpVerifyFragment.flowType = "login";
        AccountActivity.replaceFragment(accountFragment.accountActivity, otpVerifyFragment, "OtpVerifyFragment");
    }

    @Override
    public void onError(SimpleError simpleError) {
        if (accountFragment.accountActivity.isDestroyed()) return;
        accountFragment.views.submitCard.setVisibility(View.VISIBLE);
        accountFragment.views.loading.setVisibility(View.GONE);

        // The server reports that this phone number has no account yet
        if (simpleError.getErrorCode().intValue() == 26312) {
            RegisterFragment registerFragment = new RegisterFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "phone");
            bundle.putString("value", AppUtils.normalizePhoneNumber(accountFragment.views.phone.getText().toString()));
            // The password is empty because this flow never collects one.
            bundle.putString("password", "");
            bundle.putString("message", simpleError.getErrorMessage());
            registerFragment.setArguments(bundle);
            AccountActivity.replaceFragment(accountFragment.accountActivity, registerFragment, "RegisterFragment");
            return;
        }
        // Any other error code: a generic error title with the server's own message.
        new DialogHelper(accountFragment.views.rootLayout, accountFragment.accountActivity, accountFragment.configRepo, accountFragment.rootConfig).showSuperSimpleDialog(accountFragment.appText.getError(), simpleError.getErrorMessage(), true);
    }
}
