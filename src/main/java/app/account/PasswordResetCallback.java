/*
 * Receives the result of the password-reset OTP check that SubmitClickListener starts in the
 * forget flow. onText marks success: it restores the submit card, shows the password-changed
 * message and replaces the screen with LoginFragment, so the user signs in with the new password.
 * onError shows the server's error in a dialog and restores the submit card so the user can try
 * again.
 */
package app.account;

import android.view.View;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class PasswordResetCallback implements OnlineDAO.OtpListener {
        public final OtpVerifyFragment fragment;

        public PasswordResetCallback(OtpVerifyFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * In this flow only onText and onError change the screen.
         */
        @Override
        public void onSuccess(Bs5Response response) {
        }

        @Override
        public void onText(String token) {
            // Only the arrival of onText matters here; its token argument is neither read nor
            // stored.
            if (!fragment.accountActivity.isDestroyed()) {
                fragment.binding.submitCard.setVisibility(View.VISIBLE);
                fragment.binding.loading.setVisibility(View.GONE);
                AppUtils.showSnackbar(fragment.appConfig, fragment.accountActivity, fragment.binding.rootLayout, fragment.appText.getPasswordSuccessfullyChanged());
                AccountActivity.replaceFragment(fragment.accountActivity, new LoginFragment(), "LoginFragment");
            }
        }

        @Override
        public void onError(SimpleError error) {
            if (!fragment.accountActivity.isDestroyed()) {
                new DialogHelper(fragment.binding.rootLayout, fragment.accountActivity, fragment.sessionManager, fragment.rootConfig)
                        .showSuperSimpleDialog(fragment.appText.getError(), error.getErrorMessage(), true);
                fragment.binding.submitCard.setVisibility(View.VISIBLE);
                fragment.binding.loading.setVisibility(View.GONE);
            }
        }
    }
