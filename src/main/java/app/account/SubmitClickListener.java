/*
 * Validates the login form on a debounced submit click and starts the matching request. In OTP
 * mode it checks the phone or email field and asks the fragment's OnlineDAO to send a code by SMS
 * or by email. In password mode it takes the identity from the username, phone or email field. It
 * then disables the inputs and enqueues a simpleLogin request, with a LoginCallback set on the
 * DAO. A failed check shows a message and changes nothing else, and the keyboard is hidden after
 * every path.
 */
package app.account;

import android.view.View;

import util.MapBuilder;
import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.StringResponseHandler;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

public final class SubmitClickListener extends DebouncedClickListener {

    public final LoginDataCallback callback;

    public SubmitClickListener(LoginDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onDebouncedClick() {
        LoginFragment fragment = callback.fragment;
        // Assigned and read only in the password branch.
        boolean invalid;
        if (fragment.appConfig.getSignupPasswordOrOtp().equals("otp")) {
            if (fragment.appConfig.getSignupPhoneOrEmail().equals("phone")) {
                // The empty check comes first, so an empty phone gets the empty-field message
                // rather than the wrong-format one.
                if (!AppUtils.hasText(fragment.views.phone)) {
                    AppUtils.showMessage(fragment.appConfig, fragment.accountActivity, fragment.views.rootLayout, fragment.appText.getPhoneCantBeEmpty());
                } else if (!AppUtils.isValidPhone(fragment.views.phone)) {
                    AppUtils.showMessage(fragment.appConfig, fragment.accountActivity, fragment.views.rootLayout, fragment.appText.getPhoneIsWrong());
                } else {
                    // The card is hidden and the loading indicator shown while the request runs,
                    // so the card cannot be clicked again.
                    fragment.views.submitCard.setVisibility(View.GONE);
                    fragment.views.loading.setVisibility(View.VISIBLE);
                    fragment.onlineDao.sendOtpViaSms(AppUtils.normalizePhone(fragment.views.phone.getText().toString()), new PhoneOtpCallback(fragment));
                }
            } else if (!AppUtils.hasText(fragment.views.email)) {
                AppUtils.showMessage(fragment.appConfig, fragment.accountActivity, fragment.views.rootLayout, fragment.appText.getEmailCantBeEmpty());
            } else {
                fragment.views.submitCard.setVisibility(View.GONE);
                fragment.views.loading.setVisibility(View.VISIBLE);
                fragment.onlineDao.sendOtpViaEmail(fragment.views.email.getText().toString(), new EmailOtpCallback(fragment));
            }
        } else {
            // Reset first, so a failed validation leaves identity empty rather than holding a
            // previous attempt's value.
            fragment.identity = "";
            // The identity source follows the field LoginDataCallback showed: username when the
            // setting is "1", otherwise phone or email.
            if (fragment.appConfig.getSignupUsername().equals("1")) {
                if (!AppUtils.hasText(fragment.views.username) || !AppUtils.hasText(fragment.views.password)) {
                    AppUtils.showMessage(fragment.appConfig, fragment.accountActivity, fragment.views.rootLayout, fragment.appText.getFieldsCantBeEmpty());
                    invalid = true;
                } else {
                    fragment.identity = fragment.views.username.getText().toString();
                    invalid = false;
                }
            } else if (fragment.appConfig.getSignupPhoneOrEmail().equals("phone")) {
                if (!AppUtils.hasText(fragment.views.phone) || !AppUtils.hasText(fragment.views.password)) {
                    AppUtils.showMessage(fragment.appConfig, fragment.accountActivity, fragment.views.rootLayout, fragment.appText.getFieldsCantBeEmpty());
                    invalid = true;
                } else if (!AppUtils.isValidPhone(fragment.views.phone)) {
                    AppUtils.showMessage(fragment.appConfig, fragment.accountActivity, fragment.views.rootLayout, fragment.appText.getPhoneIsWrong());
                    invalid = true;
                } else {
                    fragment.identity = AppUtils.normalizePhone(fragment.views.phone.getText().toString());
                    invalid = false;
                }
            } else if (!AppUtils.hasText(fragment.views.email) || !AppUtils.hasText(fragment.views.password)) {
                AppUtils.showMessage(fragment.appConfig, fragment.accountActivity, fragment.views.rootLayout, fragment.appText.getFieldsCantBeEmpty());
                invalid = true;
            } else {
                fragment.identity = fragment.views.email.getText().toString();
                invalid = false;
            }
            if (!invalid) {
                fragment.views.submitCard.setVisibility(View.GONE);
                fragment.views.loading.setVisibility(View.VISIBLE);
                // All inputs are disabled and the password loses focus while the login request is
                // pending.
                fragment.views.phone.setEnabled(false);
                fragment.views.email.setEnabled(false);
                fragment.views.username.setEnabled(false);
                fragment.views.password.setEnabled(false);
                fragment.views.password.clearFocus();
                OnlineDAO dao = fragment.onlineDao;
                String identity = fragment.identity;
                String password = fragment.views.password.getText().toString();
                // The LoginCallback is stored on the DAO before the request is enqueued.
                dao.otpListener = new LoginCallback(fragment);
                // The body carries a fixed package name, the identity, the password, and the
                // device name and id. It is wrapped with the DAO's auth token under
                // "User"/"simpleLogin".
                HashMap map = MapBuilder.of("packagename", "eferdowsi.app", "identity", identity);
                map.put("password", password);
                map.put("device_name", AppUtils.getDeviceName());
                map.put("device_id", AppUtils.getDeviceId(dao.context));
                MajorRequestJson json = new MajorRequestJson(dao.authToken, "User", "simpleLogin", map);
                dao.api.request(json).enqueue(new StringResponseHandler(dao));
            }
        }
        // Runs on every path, including validation failures.
        AppUtils.hideKeyboard(fragment.accountActivity);
    }
}
