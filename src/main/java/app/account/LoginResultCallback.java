/*
 * Handles the outcome of a registration request from the register fragment. Each branch first
 * checks that the account activity still exists and restores the submit button in place of the
 * loading indicator. The listed error codes redirect to the login screen with the entered values,
 * and any other error opens a dialog. Success stores the token and login value, then either closes
 * the activity or shows the logged-in screen.
 */
package app.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.account.LogedInUserFragment;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.SimpleError;

public final class LoginResultCallback implements OnlineDAO.RegisterListener {
    public final RegisterFragment state;

    public LoginResultCallback(RegisterFragment state) {
        this.state = state;
    }

    @Override
    public final void onLoginError(SimpleError simpleError) {
            RegisterFragment fragment = state;
            if (!fragment.accountActivity.isDestroyed()) {
                fragment.views.loading.setVisibility(View.GONE);
                fragment.views.submitCard.setVisibility(View.VISIBLE);
                // these codes mean the account already exists, so continue with login
                if (simpleError.getErrorCode() == 26314 || simpleError.getErrorCode() == 26315 || simpleError.getErrorCode() == 26316) {
                    Fragment o_frmLogin = new LoginFragment();
                    Bundle o_bndArgs = new Bundle();
                    // The login screen receives the pending value, its type as detected by
                    // AppUtils.detectValueType, and the typed password, so nothing has to be
                    // re-entered.
                    o_bndArgs.putString("type", AppUtils.detectValueType(fragment.pendingValue));
                    o_bndArgs.putString("value", fragment.pendingValue);
                    o_bndArgs.putString("password", fragment.views.password.getText().toString());
                    o_frmLogin.setArguments(o_bndArgs);
                    AccountActivity.replaceFragment(fragment.accountActivity, o_frmLogin, "LoginFragment");
                } else {
                    new DialogHelper(fragment.views.rootLayout, fragment.accountActivity, fragment.configStore, fragment.rootConfig).showSuperSimpleDialog(fragment.appText.getError(), simpleError.getErrorMessage(), true);
                }
            }
    }

    @Override
    public final void onLoginSuccess(String string) {
            RegisterFragment fragment = state;
            if (!fragment.accountActivity.isDestroyed()) {
                AppUtils.showSnackbar(fragment.appConfig, fragment.accountActivity, fragment.views.rootLayout, fragment.appText.getYouRegisteredSuccessfully());
                // The token and login value are saved before the result is set and the screen
                // changes.
                fragment.configStore.saveToken(string);
                fragment.configStore.saveLoginValue(fragment.pendingValue);
                // RESULT_OK tells whoever started the account activity that registration
                // succeeded.
                fragment.accountActivity.setResult(Activity.RESULT_OK);
                fragment.views.loading.setVisibility(View.GONE);
                fragment.views.submitCard.setVisibility(View.VISIBLE);
                // Only the value 1, after surrounding whitespace is trimmed, closes the activity.
                // Any other value shows the logged-in screen instead.
                if (fragment.appConfig.getCloseAccountActivityAfterLogin().trim().equals("1")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // Checked again because the activity may be destroyed during the 700
                            // ms delay, before the runnable runs.
                            if (!state.accountActivity.isDestroyed()) {
                                state.accountActivity.finish();
                            }
                        }
                    }, 700L);
                } else {
                    AccountActivity.replaceFragment(fragment.accountActivity, new LogedInUserFragment(), "LogedInUserFragment");
                }
            }
    }
}
