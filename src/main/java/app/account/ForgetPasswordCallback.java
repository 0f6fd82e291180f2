/*
 * Handles the reply to the email OTP request sent by SubmitClickAction on the forgot-password
 * screen. Each outcome runs only while the account activity is alive. It clears the exitPending
 * flag that the submit action set and swaps the loading indicator back to the submit button. On
 * success it also stores the typed email as the login value and moves on to OTP verification.
 */
package app.account;

import android.view.View;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class ForgetPasswordCallback implements OnlineDAO.OtpSendListener {
    public final ForgotPasswordFragment state;

    public ForgetPasswordCallback(ForgotPasswordFragment state) {
        this.state = state;
    }

    @Override
    public final void onError(SimpleError simpleError) {
            ForgotPasswordFragment fragment = state;
            // The reply can arrive after the activity is destroyed, and then no view or activity
            // state is touched.
            if (!fragment.accountActivity.isDestroyed()) {
                AccountActivity activity = fragment.accountActivity;
                activity.exitPending = false;
                AppUtils.showSnackbar(fragment.appConfig, activity, fragment.binding.rootLayout, simpleError.getErrorMessage());
                fragment.binding.submitCard.setVisibility(View.VISIBLE);
                fragment.binding.loading.setVisibility(View.GONE);
            }
    }

    @Override
    public final void onSuccess(Bs5Response baseOutput) {
            ForgotPasswordFragment fragment = state;
            if (!fragment.accountActivity.isDestroyed()) {
                AccountActivity activity = fragment.accountActivity;
                activity.exitPending = false;
                AppUtils.showSnackbar(fragment.appConfig, activity, fragment.binding.rootLayout, baseOutput.getFa());
                // The email is read from the form and saved as the login value before the fragment
                // is replaced.
                fragment.userSession.saveLoginValue(fragment.binding.email.getText().toString());
                OtpVerifyFragment otpVerifyFragment = new OtpVerifyFragment();
                // Marks the verification screen as part of the forgot-password flow.
                otpVerifyFragment.flowType = "forget";
                AccountActivity.replaceFragment(fragment.accountActivity, otpVerifyFragment, "OtpVerifyFragment");
                fragment.binding.submitCard.setVisibility(View.VISIBLE);
                fragment.binding.loading.setVisibility(View.GONE);
            }
    }
}
