/*
 * Handles the server reply to the OTP check that EditProfileOtpAction starts, reading the field
 * type, state, new value and dialog from that action. On failure the dialog's input row returns
 * and the error shows over the dialog window. On success, if the activity still exists, the dialog
 * closes and the activity result becomes RESULT_OK. The new email or phone is then written to its
 * view and to the stored RootConfig, with its verify flag set to 1, and a success snackbar appears
 * on the main screen.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.App;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

public final class EditProfileChangeCallback implements OnlineDAO.Bs5Listener {
    public final EditProfileOtpAction action;

    public EditProfileChangeCallback(EditProfileOtpAction action) {
        this.action = action;
    }

    @Override
    public final void onError(SimpleError error) {
        // Restores the input row that EditProfileOtpAction hid while the request ran. The error is
        // shown over the dialog's decor view so it appears above the dialog.
        action.binding.firstRow.setVisibility(View.VISIBLE);
        action.binding.secondRow.setVisibility(View.GONE);
        AppUtils.showSnackbar(0, action.activity.appConfig, action.activity.activity, (ViewGroup) action.dialog.getWindow().getDecorView(), error.getErrorMessage());
    }

    @Override
    public final void onSuccess(Bs5Response response) {
        // A reply that arrives after the activity is destroyed changes neither the views nor the
        // stored config.
        if (!action.activity.activity.isDestroyed()) {
            action.dialog.dismiss();
            action.activity.activity.setResult(Activity.RESULT_OK);
            String snackbarMessage;
            int i = App.DEFAULT_VALUE;
            // Any type other than "email" is handled as a phone.
            if (action.type.equals("email")) {
                action.activity.binding.emailText.setText(action.newValue);
                // The stored RootConfig is read, changed and saved back. The activity's userObject
                // is then replaced with the saved one, so later reads see the new value.
                RootConfig rootConfig = action.activity.sessionManager.getRootConfig();
                rootConfig.getUserObject().setEmail(action.newValue);
                // The verify flag is set to 1 for every state, even when the verified styling
                // below is skipped.
                rootConfig.getUserObject().setEmailVerify(1);
                action.activity.sessionManager.saveRootConfig(rootConfig);
                action.activity.userObject = rootConfig.getUserObject();
                // States 2 and 3 show the value as verified
                if (action.state == 2 || action.state == 3) {
                    action.activity.binding.emailVerifyIcon.setIcon(AppUtils.loadIcon("check_all"));
                    action.activity.binding.emailVerifyIcon.setColorFilter(AppUtils.parseColor(action.activity.appConfig.getEditProfileVerifiedIconColor()), PorterDuff.Mode.SRC_IN);
                    action.activity.binding.emailVerifyText.setTextColor(AppUtils.parseColor(action.activity.appConfig.getEditProfileVerifiedIconColor()));
                    action.activity.binding.emailVerifyText.setText(action.activity.appText.getEmailIsVerified());
                    action.activity.binding.emailChangeButton.setText(action.activity.appText.getChangeEmail());
                    action.activity.binding.emailChangeCard.setCardBackgroundColor(AppUtils.parseColor(action.activity.appConfig.getEditProfileChangeBtnColor()));
                    action.activity.binding.emailChangeButton.setTextColor(AppUtils.parseColor(action.activity.appConfig.getEditProfileChangeBtnTextColor()));
                }
                // The message depends on state: 3 picks the verified text, 2 picks the added text,
                // and any other state keeps the changed text. For example, state 1 shows
                // getEmailChangedSuccessfully.
                snackbarMessage = action.activity.appText.getEmailChangedSuccessfully();
                if (action.state == 3) {
                    snackbarMessage = action.activity.appText.getEmailVerifiedSuccessfully();
                }
                if (action.state == 2) {
                    snackbarMessage = action.activity.appText.getEmailAddedSuccessfully();
                }
            } else {
                // This branch mirrors the email branch, using the phone views, setPhone and
                // setPhoneVerify.
                action.activity.binding.phoneText.setText(action.newValue);
                RootConfig rootConfig2 = action.activity.sessionManager.getRootConfig();
                rootConfig2.getUserObject().setPhone(action.newValue);
                rootConfig2.getUserObject().setPhoneVerify(1);
                action.activity.sessionManager.saveRootConfig(rootConfig2);
                action.activity.userObject = rootConfig2.getUserObject();
                if (action.state == 2 || action.state == 3) {
                    action.activity.binding.phoneVerifyIcon.setIcon(AppUtils.loadIcon("check_all"));
                    action.activity.binding.phoneVerifyIcon.setColorFilter(AppUtils.parseColor(action.activity.appConfig.getEditProfileVerifiedIconColor()), PorterDuff.Mode.SRC_IN);
                    action.activity.binding.phoneVerifyText.setTextColor(AppUtils.parseColor(action.activity.appConfig.getEditProfileVerifiedIconColor()));
                    action.activity.binding.phoneVerifyText.setText(action.activity.appText.getPhoneIsVerified());
                    action.activity.binding.phoneChangeButton.setText(action.activity.appText.getChangePhone());
                    action.activity.binding.phoneChangeCard.setCardBackgroundColor(AppUtils.parseColor(action.activity.appConfig.getEditProfileChangeBtnColor()));
                    action.activity.binding.phoneChangeButton.setTextColor(AppUtils.parseColor(action.activity.appConfig.getEditProfileChangeBtnTextColor()));
                }
                snackbarMessage = action.activity.appText.getPhoneChangedSuccessfully();
                if (action.state == 3) {
                    snackbarMessage = action.activity.appText.getPhoneVerifiedSuccessfully();
                }
                if (action.state == 2) {
                    snackbarMessage = action.activity.appText.getPhoneAddedSuccessfully();
                }
            }
            // The snackbar goes on the activity's root view because the dialog has already been
            // dismissed.
            AppUtils.showSnackbar(1, action.activity.appConfig, action.activity.activity, action.activity.binding.rootView, snackbarMessage);
        }
    }
}
