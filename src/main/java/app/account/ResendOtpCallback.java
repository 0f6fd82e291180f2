/*
 * Receives the result of resending an OTP by SMS, which ResendClickListener starts when signup
 * uses phone numbers. On success it restarts the resend countdown, restores the submit card, shows
 * the server's message and clears the OTP box. On error it shows the resend link again, restores
 * the submit card and shows the error in a dialog.
 */
package app.account;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class ResendOtpCallback implements OnlineDAO.OtpSendListener {
        public final OtpVerifyFragment fragment;

        public ResendOtpCallback(OtpVerifyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(Bs5Response response) {
            if (!fragment.accountActivity.isDestroyed()) {
                // Restarting the timer hides the resend link again until the new expiry time
                // passes.
                OtpVerifyFragment.startResendTimer(fragment);
                fragment.binding.submitCard.setVisibility(View.VISIBLE);
                fragment.binding.loading.setVisibility(View.GONE);
                AppUtils.showSnackbar(fragment.appConfig, fragment.accountActivity, fragment.binding.rootLayout, response.getFa());
                fragment.binding.otp.setText("");
            }
        }

        @Override
        public void onError(SimpleError error) {
            if (!fragment.accountActivity.isDestroyed()) {
                fragment.binding.resendOtpText.setVisibility(View.VISIBLE);
                fragment.binding.submitCard.setVisibility(View.VISIBLE);
                fragment.binding.loading.setVisibility(View.GONE);
                new DialogHelper(fragment.binding.rootLayout, fragment.accountActivity, fragment.sessionManager, fragment.rootConfig)
                        .showSuperSimpleDialog(fragment.appText.getError(), error.getErrorMessage(), true);
            }
        }
    }
