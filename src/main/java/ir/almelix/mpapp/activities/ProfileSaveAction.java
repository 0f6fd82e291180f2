/*
 * Validates one profile field typed into an edit dialog. When the value passes, the dialog closes
 * and the value goes to EditProfileActivity.showOtpDialog together with the field's index and
 * type. Every field must be non-empty after trimming; email and phone fields also need a valid
 * format and a value different from the one stored on userObject. Each failure shows a snackbar on
 * the dialog's own window and leaves the dialog open.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.util.Patterns;
import android.view.ViewGroup;

import app.layout.TextFieldBinding;
import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.libraries.AppUtils;

public final class ProfileSaveAction extends DebouncedClickListener {

    public final EditProfileActivity activity;
    public final TextFieldBinding inputHolder;
    public final String fieldType;
    public final Dialog dialog;
    public final int fieldIndex;

    public ProfileSaveAction(EditProfileActivity activity, TextFieldBinding inputHolder, String fieldType, Dialog dialog, int fieldIndex) {
        this.activity = activity;
        this.inputHolder = inputHolder;
        this.fieldType = fieldType;
        this.dialog = dialog;
        this.fieldIndex = fieldIndex;
    }

    @Override
    public final void onDebouncedClick() {
        // The keyboard is hidden before validation, whatever the outcome.
        AppUtils.hideKeyboard(activity.context);
        String val = EditTextReader.getTrimmedText(inputHolder.inputField);
        boolean error = false;
        if (val.length() <= 0) {
            AppUtils.showSnackbar(
                    activity.appConfig,
                    activity.context,
                    (ViewGroup) dialog.getWindow().getDecorView(),
                    activity.appText.getFieldsCantBeEmpty());
            error = true;
        } else if (fieldType.equals("email")) {     // validate email
            if (!Patterns.EMAIL_ADDRESS.matcher(val).matches()) {
                AppUtils.showSnackbar(
                        activity.appConfig,
                        activity.context,
                        (ViewGroup) dialog.getWindow().getDecorView(),
                        activity.appText.getEmailIsWrong());
                error = true;
            } else if (val.equals(activity.userObject.getEmail())) {
                AppUtils.showSnackbar(
                        activity.appConfig,
                        activity.context,
                        (ViewGroup) dialog.getWindow().getDecorView(),
                        activity.appText.getDuplicateEmail());
                error = true;
            }
        } else if (fieldType.equals("phone")) {
            // Spaces and dashes are stripped, and the cleaned number replaces val, so the
            // duplicate check and the saved value both use it. For example, "0912 345-6789" ends
            // as "09123456789".
            String phone = AppUtils.normalizeDigits(val.trim()).replaceAll(" ", "").replaceAll("-", "");
            val = phone;
            boolean headerPass = false;
            int valLen = phone.length();
            // Only lengths 10, 11 and 13 can pass, and each also needs a "+98", "09" or "9"
            // prefix. For example, "09123456789" (11), "+989123456789" (13) and "9123456789" (10)
            // pass, while "0212345678" fails on its prefix.
            if (valLen == 10 || valLen == 11 || valLen == 13) {
                // check the country or mobile prefix
                if (phone.startsWith("+98")
                        || phone.startsWith("09")
                        || phone.startsWith("9"))
                    headerPass = true;
            }
            if (!headerPass) {
                AppUtils.showSnackbar(
                        activity.appConfig,
                        activity.context,
                        (ViewGroup) dialog.getWindow().getDecorView(),
                        activity.appText.getPhoneIsWrong());
                error = true;
            } else if (val.equals(activity.userObject.getPhone())) {
                AppUtils.showSnackbar(
                        activity.appConfig,
                        activity.context,
                        (ViewGroup) dialog.getWindow().getDecorView(),
                        activity.appText.getDuplicatePhone());
                error = true;
            }
        }

        if (error) return;

        // Digits are normalized before saving (phone numbers already during validation), and the
        // dialog closes before the save starts.
        String fin = AppUtils.normalizeDigits(val);
        dialog.dismiss();

        activity.showOtpDialog(fieldIndex, fieldType, fin);
    }
}
