/*
 * Receives the result of resending an OTP by email, which ResendClickListener starts, and updates
 * the OtpVerifyFragment. On success it restarts the resend countdown, shows the server's message,
 * clears the OTP box and restores the submit card. On error it brings back the resend link so the
 * user can retry, shows the error as a snackbar and restores the submit card.
 */
package app.account;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class OtpSubmitCallback implements OnlineDAO.OtpSendListener {
        public final OtpVerifyFragment fragment;

        public OtpSubmitCallback(OtpVerifyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(Bs5Response response) {
            if (!fragment.accountActivity.isDestroyed()) {
                OtpVerifyFragment.startResendTimer(fragment);
                AppUtils.showSnackbar(fragment.appConfig, fragment.accountActivity, fragment.binding.rootLayout, response.getFa());
                // Clearing the box drops any code typed for the earlier OTP.
                fragment.binding.otp.setText("");
                fragment.binding.submitCard.setVisibility(View.VISIBLE);
                fragment.binding.loading.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(SimpleError error) {
            if (!fragment.accountActivity.isDestroyed()) {
                fragment.binding.resendOtpText.setVisibility(View.VISIBLE);
                AppUtils.showSnackbar(fragment.appConfig, fragment.accountActivity, fragment.binding.rootLayout, error.getErrorMessage());
                fragment.binding.submitCard.setVisibility(View.VISIBLE);
                fragment.binding.loading.setVisibility(View.GONE);
            }
        }
    }
