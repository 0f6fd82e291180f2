package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.NativeStringParser;

/**
 * Second step of saving the profile (after SaveButtonListener checked the fields): receives the
 * encrypted name, then has the card number encrypted for FavoritesRequestCallbackInner, which sends
 * the save. Holds the values as they were when save was tapped.
 */
public final class FavoritesRequestCallback implements NativeStringParser.DecryptCallback {
    public final EditProfileActivity activity;
    public final String creditCardNumber;
    public final String province;
    public final String city;
    public final String melliCode;
    public final String address;
    public final String postalCode;
    public final String name;

    public FavoritesRequestCallback(EditProfileActivity activity, String creditCardNumber, String province, String city,
            String melliCode, String address, String postalCode, String name) {
        this.activity = activity;
        this.creditCardNumber = creditCardNumber;
        this.province = province;
        this.city = city;
        this.melliCode = melliCode;
        this.address = address;
        this.postalCode = postalCode;
        this.name = name;
    }

    @Override
    public final void onSuccess(String encryptedName) {
        activity.nativeStringParser.encryptAsync(creditCardNumber, new FavoritesRequestCallbackInner(this, encryptedName));
    }

    /** The form is unlocked again so the user can retry. */
    @Override
    public final void onError(String errorMessage) {
        restoreForm(activity);
        AppUtils.showMessage(0, activity.appConfig, activity, activity.binding.rootLayout, errorMessage);
    }

    static void restoreForm(EditProfileActivity activity) {
        AppUtils.setEnabledRecursively(activity.binding.dataEnterRoot, true);
        activity.binding.saveCard.setEnabled(true);
        activity.binding.saveLoading.setVisibility(View.GONE);
        activity.binding.saveText.setVisibility(View.VISIBLE);
    }
}
