/*
 * Checks a protected post's password: the callback receives the decrypted expected password and
 * compares it with the trimmed user input. A match hides the keyboard and the password panel,
 * stores or clears the remembered password and applies the subscription gate. A mismatch shows a
 * toast and empties the field.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.AppUtils;

public final class PostPasswordVerifier implements NativeStringParser.DecryptCallback {

    public final PostPasswordSubmitAction holder;

    public PostPasswordVerifier(PostPasswordSubmitAction holder) {
        this.holder = holder;
    }

    @Override
    public void onError(String errorMessage) {}

    @Override
    public void onSuccess(String decryptedText) {
        PostPasswordSubmitAction h = holder;
        // Only the input is trimmed for the comparison; the decrypted text is compared as is.
        boolean correct = decryptedText.equals(h.activity.binding.passwordInput.getText().toString().trim());
        PostActivity activity = h.activity;

        if (correct) {
            AppUtils.hideKeyboard(activity.hostActivity);

            // The key is "post_password" plus the post id; an unchecked box writes an empty
            // string, so a previously remembered password is dropped.
            if (activity.binding.rememberPassword.isChecked()) {
                activity.preferences.putString("post_password" +
                        activity.currentPost.getId(), decryptedText.trim());
            } else {
                activity.preferences.putString("post_password" +
                        activity.currentPost.getId(), "");
            }

            AppUtils.showSnackbar(activity.appConfig, activity.hostActivity,
                    activity.binding.rootLayout, activity.appText.getCorrectPassword());
            activity.binding.passwordLayout.setVisibility(View.GONE);
            activity.applySubscriptionGate();
        } else {
            AppUtils.showToast(activity.activityContext, activity.appText.getWrongPassword());
            activity.binding.passwordInput.setText("");
        }
    }
}
