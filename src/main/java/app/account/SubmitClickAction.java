/*
 * Submit handler of the forgot-password screen. After hiding the keyboard it picks the phone or
 * email path from the config's signup setting and validates the field. It then swaps the submit
 * button for the loading indicator, sets the activity's exitPending flag and sends an OTP request,
 * and OtpSendCallback or ForgetPasswordCallback undoes these on reply. Invalid input only shows a
 * snackbar and sends nothing.
 */
package app.account;

import android.view.View;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.libraries.AppUtils;

public final class SubmitClickAction extends DebouncedClickListener {
    public final ForgotPasswordFragment state;

    public SubmitClickAction(ForgotPasswordFragment state) {
        this.state = state;
    }

    @Override
    public final void onDebouncedClick() {
            ForgotPasswordFragment fragment = state;
            AppUtils.hideKeyboard(fragment.accountActivity);
            // Only the exact string phone selects SMS; any other value falls through to the email
            // path.
            if (fragment.appConfig.getSignupPhoneOrEmail().equals("phone")) {
                if (AppUtils.hasText(fragment.binding.phone)) {
                    if (AppUtils.isValidPhone(fragment.binding.phone)) {
                        fragment.binding.submitCard.setVisibility(View.GONE);
                        fragment.binding.loading.setVisibility(View.VISIBLE);
                        // Set before the request; both reply callbacks set it back to false.
                        fragment.accountActivity.exitPending = true;
                        fragment.onlineDao.sendOtpViaSms(AppUtils.normalizePhone(fragment.binding.phone.getText().toString()), new OtpSendCallback(fragment));
                    } else {
                        AppUtils.showSnackbar(fragment.appConfig, fragment.accountActivity, fragment.binding.rootLayout, fragment.appText.getPhoneIsWrong());
                    }
                } else {
                    AppUtils.showSnackbar(fragment.appConfig, fragment.accountActivity, fragment.binding.rootLayout, fragment.appText.getPhoneCantBeEmpty());
                }
            } else if (AppUtils.hasText(fragment.binding.email)) {
                fragment.binding.submitCard.setVisibility(View.GONE);
                fragment.binding.loading.setVisibility(View.VISIBLE);
                fragment.accountActivity.exitPending = true;
                fragment.onlineDao.sendOtpViaEmail(fragment.binding.email.getText().toString(), new ForgetPasswordCallback(fragment));
            } else {
                AppUtils.showSnackbar(fragment.appConfig, fragment.accountActivity, fragment.binding.rootLayout, fragment.appText.getEmailCantBeEmpty());
            }
        }
}
