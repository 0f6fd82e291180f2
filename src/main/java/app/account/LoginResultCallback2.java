/*
 * Handles the three outcomes of an OTP check in the login or signup flow, acting on the
 * OtpVerifyFragment it holds. Each callback first checks that the AccountActivity is not
 * destroyed. It then brings back the submit card and hides the loading indicator that
 * SubmitClickListener swapped in before calling checkOtp. onError shows an error dialog, onSuccess
 * handles a device-limit reply by storing its sessions and offering session selection, and onText
 * completes sign-in with the returned token.
 */
package app.account;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.account.LogedInUserFragment;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class LoginResultCallback2 implements OnlineDAO.OtpListener {
        public final OtpVerifyFragment fragment;

        public LoginResultCallback2(OtpVerifyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onError(SimpleError error) {

            // Every view access sits behind this check; if the activity is gone, nothing is shown
            // and the loading state is left as it is.
            if (!fragment.accountActivity.isDestroyed()) {
                new DialogHelper(fragment.binding.rootLayout, fragment.accountActivity, fragment.sessionManager, fragment.rootConfig)
                        .showSuperSimpleDialog(fragment.appText.getError(), error.getErrorMessage(), true);
                fragment.binding.submitCard.setVisibility(View.VISIBLE);
                fragment.binding.loading.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSuccess(Bs5Response response) {
            if (fragment.accountActivity.isDestroyed()) return;
            fragment.binding.submitCard.setVisibility(View.VISIBLE);
            fragment.binding.loading.setVisibility(View.GONE);
            // Sessions from the response are stored before the dialog opens, so they are already
            // in the SessionManager if the user confirms.
            fragment.sessionManager.saveSessions(response.getData());
            // The message puts the server's text and the instruction to remove a session on
            // separate lines.
            String msg = response.getFa() + "\n" + fragment.appText.getPleaseRemoveAtLeastOneLoginSession();
            new DialogHelper(fragment.binding.rootLayout, fragment.accountActivity, fragment.sessionManager, fragment.rootConfig)
                    .showCustomDialog(false, fragment.appText.getDeviceLimitExceed(), msg, fragment.appText.getSelectSession(), fragment.appText.getCancel(), "", new DialogHelper.DialogCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            // Confirm opens the target "118" with an empty second argument; cancel
                            // and neutral do nothing and leave the user on this screen.
                            new IntentLauncher(fragment.binding.rootLayout, fragment.accountActivity, fragment.sessionManager, fragment.rootConfig).open("118", "");
                        }

                        @Override
                        public void onNeutral() {
                        }
                    });
        }

        @Override
        public void onText(String token) {
            if (!fragment.accountActivity.isDestroyed()) {
                // The token is stored and RESULT_OK is set before any navigation, so the caller of
                // AccountActivity gets OK even if the activity is finished below.
                fragment.sessionManager.saveToken(token);
                fragment.binding.submitCard.setVisibility(View.VISIBLE);
                fragment.accountActivity.setResult(Activity.RESULT_OK);
                fragment.binding.loading.setVisibility(View.GONE);
                // A flowType of "login" shows the logged-in message; any other value, including
                // the empty default, shows the registered message.
                if (fragment.flowType.equals("login")) {
                    AppUtils.showSnackbar(fragment.appConfig, fragment.accountActivity, fragment.binding.rootLayout, fragment.appText.getYouLoggedInSuccessfully());
                } else {
                    AppUtils.showSnackbar(fragment.appConfig, fragment.accountActivity, fragment.binding.rootLayout, fragment.appText.getYouRegisteredSuccessfully());
                }
                // Only a config value of exactly "1" after trimming (so " 1 " also counts) closes
                // the activity; any other value swaps in LogedInUserFragment.
                if (!fragment.appConfig.getCloseAccountActivityAfterLogin().trim().equals("1")) {
                    AccountActivity.replaceFragment(fragment.accountActivity, new LogedInUserFragment(), "LogedInUserFragment");
                } else {
                    Handler h = new Handler();
                    // Finishing waits 700 ms, which keeps the snackbar on screen for that long;
                    // the destroyed check is repeated because the activity can be destroyed during
                    // the delay.
                    h.postDelayed(() -> {
                        if (!fragment.accountActivity.isDestroyed())
                            fragment.accountActivity.finish();
                    }, 700);
                }
            }
        }
    }
