/*
 * Handles the result of a registration request started from a RegisterFragment. It works through
 * that fragment's views, config objects and pending value. Both callbacks do nothing once the host
 * activity is destroyed. Otherwise they first hide the loader and show the submit card again, then
 * pick the next step. Success opens the OTP screen. The two listed error codes open login with the
 * value filled in, and any other error opens a dialog.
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

public final class AccountResultHandler implements OnlineDAO.LogoutListener {

    public final RegisterFragment fragment;

    public AccountResultHandler(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    // Called when the registration request succeeds
    public void onSuccess(Bs5Response response) {
        // Every UI step sits inside this check, so no view or fragment change is made on an
        // activity that has already been destroyed.
        if (!fragment.accountActivity.isDestroyed()) {
            fragment.views.loading.setVisibility(View.GONE);
            fragment.views.submitCard.setVisibility(View.VISIBLE);

            // The pending value goes into the config store before the OTP screen replaces this
            // one.
            fragment.configStore.savePendingValue(fragment.pendingValue);
            AppUtils.showMessage(fragment.appConfig, fragment.accountActivity, fragment.views.rootLayout, response.getFa());

            OtpVerifyFragment nextFragment = new OtpVerifyFragment();
            // The OTP screen is told its flow type is "register" before the replacement is
            // committed.
            nextFragment.flowType = "register";
            AccountActivity.replaceFragment(fragment.accountActivity, nextFragment, "OtpVerifyFragment");
        }
    }

    // Called when server returns an error
    public void onError(SimpleError e) {
        if (!fragment.accountActivity.isDestroyed()) {
            fragment.views.loading.setVisibility(View.GONE);
            fragment.views.submitCard.setVisibility(View.VISIBLE);
            // For error codes 26315 and 26316 the user is sent to login rather than shown a
            // dialog. The identifier type is worked out from the pending value, and the password
            // argument is passed as an empty string.
            if (e.getErrorCode() == 26315 || e.getErrorCode() == 26316) {
                LoginFragment loginFragment = new LoginFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", AppUtils.getIdentifierType(fragment.pendingValue));
                bundle.putString("value", fragment.pendingValue);
                bundle.putString("password", "");
                loginFragment.setArguments(bundle);                AccountActivity.replaceFragment(fragment.accountActivity, loginFragment, "LoginFragment");
            } else {
                // Every other error code shows a dialog with the config's error title and the
                // server's message.
                new DialogHelper(fragment.views.rootLayout, fragment.accountActivity, fragment.configStore, fragment.rootConfig).showSuperSimpleDialog(fragment.appText.getError(), e.getErrorMessage(), true);
            }
        }
    }
}
