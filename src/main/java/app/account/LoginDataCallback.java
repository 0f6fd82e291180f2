/*
 * Completion listener given to the login fragment's OnlineDAO. When the DAO reports completion, it
 * shows the submit card and makes exactly one identity field visible for the configured login
 * mode, plus the password field in password mode. It pre-fills that field from the fragment
 * arguments and attaches the submit listener. When the fragment was opened with a login type, it
 * schedules an automatic submit through AutoSubmitRunnable; errors only show a toast.
 */
package app.account;

import android.os.Handler;
import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;

public final class LoginDataCallback implements OnlineDAO.CompletionListener {

    public final LoginFragment fragment;

    public LoginDataCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        LoginFragment fragment = this.fragment;
        fragment.views.submitCard.setVisibility(View.VISIBLE);
        // In OTP mode, username and password are hidden and only phone or email stays visible.
        // Pre-fill happens only when the argument type names that same field: type "email" in
        // phone mode leaves the field empty.
        if (fragment.appConfig.getSignupPasswordOrOtp().equals("otp")) {
            fragment.views.username.setVisibility(View.GONE);
            fragment.views.password.setVisibility(View.GONE);
            if (fragment.appConfig.getSignupPhoneOrEmail().equals("phone")) {
                fragment.views.phone.setVisibility(View.VISIBLE);
                fragment.views.email.setVisibility(View.GONE);
                if (fragment.loginType.equals("phone")) {
                    fragment.views.phone.setText(fragment.loginValue);
                }
            } else {
                fragment.views.phone.setVisibility(View.GONE);
                fragment.views.email.setVisibility(View.VISIBLE);
                if (fragment.loginType.equals("email")) {
                    fragment.views.email.setText(fragment.loginValue);
                }
            }
        } else {
            // In password mode, a username setting of "1" makes the username field the only
            // identity field. Otherwise phone or email is chosen as in OTP mode, and the password
            // field is shown in both cases.
            if (fragment.appConfig.getSignupUsername().equals("1")) {
                fragment.views.username.setVisibility(View.VISIBLE);
                fragment.views.email.setVisibility(View.GONE);
                fragment.views.phone.setVisibility(View.GONE);
                if (fragment.loginType.equals("username")) {
                    fragment.views.username.setText(fragment.loginValue);
                }
            } else {
                fragment.views.username.setVisibility(View.GONE);
                if (fragment.appConfig.getSignupPhoneOrEmail().equals("phone")) {
                    fragment.views.phone.setVisibility(View.VISIBLE);
                    fragment.views.email.setVisibility(View.GONE);
                    if (fragment.loginType.equals("phone")) {
                        fragment.views.phone.setText(fragment.loginValue);
                    }
                } else {
                    fragment.views.phone.setVisibility(View.GONE);
                    fragment.views.email.setVisibility(View.VISIBLE);
                    if (fragment.loginType.equals("email")) {
                        fragment.views.email.setText(fragment.loginValue);
                    }
                }
            }
            fragment.views.password.setVisibility(View.VISIBLE);
            // An empty stored password, the default when no arguments were given, leaves the field
            // untouched.
            if (!fragment.loginPassword.equals("")) {
                fragment.views.password.setText(fragment.loginPassword);
            }
        }

        // The form was pre-filled from the arguments; submit it after a short delay.
        if (!fragment.loginType.equals("")) {
            new Handler().postDelayed(new AutoSubmitRunnable(fragment), 1000);
        }

        // The listener is attached here, after the delayed runnable was posted. That runnable
        // waits 1000 ms, so this listener is in place by the time its click fires.
        fragment.views.submitCard.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public final void onError(String message) {
        AppUtils.showToast(fragment.hostActivity, "Error: " + message);
    }
}
