/*
 * Receives the encrypted card number as the third step of a three-stage save chain and sends the
 * update with the user id from the session. Any failure unlocks the form the way
 * FavoritesRequestCallback does.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.NativeStringParser;

/**
 * Last step of saving the profile: with the name and card number encrypted, sends
 * User/user_info_update; EditProfileResultCallback shows the reply.
 */
public final class FavoritesRequestCallbackInner implements NativeStringParser.DecryptCallback {
    public final FavoritesRequestCallback outer;
    public final String encryptedName;

    public FavoritesRequestCallbackInner(FavoritesRequestCallback outer, String encryptedName) {
        this.outer = outer;
        this.encryptedName = encryptedName;
    }

    @Override
    public final void onSuccess(String encryptedCard) {
        EditProfileActivity a = outer.activity;
        // Only the name and card number are sent encrypted; province, city, national code, address
        // and postal code go as they were when save was tapped.
        a.onlineDao.updateUserInfo(a.sessionManager.getUserId(), encryptedName, outer.province, outer.city, outer.melliCode,
                outer.address, outer.postalCode, encryptedCard, new EditProfileResultCallback(this));
    }

    @Override
    public final void onError(String errorMessage) {
        // The shared helper re-enables the fields and the save card and swaps the loading view
        // back to the save label.
        FavoritesRequestCallback.restoreForm(outer.activity);
        AppUtils.showMessage(0, outer.activity.appConfig, outer.activity, outer.activity.binding.rootLayout, errorMessage);
    }
}
