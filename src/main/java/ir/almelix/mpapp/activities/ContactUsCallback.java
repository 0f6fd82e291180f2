/*
 * Receives the result of the contact-us request that ContactUsSubmitAction sends, and reaches the
 * screen through action.activity. Both outcomes hide the loading view and show the submit card
 * again. On success the inputs are cleared and the server's text appears in a dialog; on failure
 * the error message appears in a snackbar.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class ContactUsCallback implements OnlineDAO.Bs5Listener {
    public final ContactUsSubmitAction action;

    public ContactUsCallback(ContactUsSubmitAction action) {
        this.action = action;
    }

    @Override
    public final void onError(SimpleError error) {
        // Replies can arrive after the screen is gone, so views are touched only while the
        // activity is not destroyed.
        if (!action.activity.activity.isDestroyed()) {
            action.activity.binding.loading.setVisibility(View.GONE);
            action.activity.binding.submitCard.setVisibility(View.VISIBLE);
            AppUtils.showSnackbarError(action.activity.appConfig, action.activity.activity, action.activity.binding.snackbarContainer, error.getErrorMessage());
        }
    }

    @Override
    public final void onSuccess(Bs5Response response) {
        if (!action.activity.activity.isDestroyed()) {
            // Only the captcha, message and contact inputs are cleared; the subject field keeps
            // its text.
            action.activity.binding.captchaInput.setText("");
            action.activity.binding.messageInput.setText("");
            action.activity.binding.contactInput.setText("");
            action.activity.binding.loading.setVisibility(View.GONE);
            action.activity.binding.submitCard.setVisibility(View.VISIBLE);
            new DialogHelper(action.activity.binding.snackbarContainer, action.activity.activity, action.activity.appDataStore, action.activity.rootConfig).showSuperSimpleDialog(action.activity.appText.getSuccess(), response.getFa(), true);
        }
    }
}
