/*
 * Handles the reply to the SMS OTP request sent by SubmitClickAction in the phone flow of the
 * forgot-password screen. Each outcome runs only while the account activity is alive, clears
 * exitPending and brings back the submit button. Errors are shown in a dialog under the localized
 * error title. Success saves the normalized phone as the login value, shows the server's message
 * and opens OTP verification in the forget flow.
 */
package app.account;

import android.view.View;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class OtpSendCallback implements OnlineDAO.OtpSendListener {
    public final ForgotPasswordFragment state;

    public OtpSendCallback(ForgotPasswordFragment state) {
        this.state = state;
    }

    @Override
    public final void onError(SimpleError simpleError) {
            ForgotPasswordFragment fragment = state;
            if (!fragment.accountActivity.isDestroyed()) {
                // Cleared here because the submit action set it to true when the request started.
                fragment.accountActivity.exitPending = false;
                fragment.binding.submitCard.setVisibility(View.VISIBLE);
                fragment.binding.loading.setVisibility(View.GONE);
                new DialogHelper(fragment.binding.rootLayout, fragment.accountActivity, fragment.userSession, fragment.rootConfig).showSuperSimpleDialog(fragment.appText.getError(), simpleError.getErrorMessage(), true);
            }
    }

    @Override
    public final void onSuccess(Bs5Response baseOutput) {
            ForgotPasswordFragment fragment = state;
            if (!fragment.accountActivity.isDestroyed()) {
                fragment.accountActivity.exitPending = false;
                // The phone is normalized the same way as when the OTP was requested, so the saved
                // value matches the number that was sent.
                fragment.userSession.saveLoginValue(AppUtils.normalizePhone(fragment.binding.phone.getText().toString()));
                fragment.binding.submitCard.setVisibility(View.VISIBLE);
                fragment.binding.loading.setVisibility(View.GONE);
                AppUtils.showSnackbar(fragment.appConfig, fragment.accountActivity, fragment.binding.rootLayout, baseOutput.getFa());
                OtpVerifyFragment otpVerifyFragment = new OtpVerifyFragment();
                otpVerifyFragment.flowType = "forget";
                AccountActivity.replaceFragment(fragment.accountActivity, otpVerifyFragment, "OtpVerifyFragment");
            }
    }
}
