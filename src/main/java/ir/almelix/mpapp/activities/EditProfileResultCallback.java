/*
 * Handles the server reply to a profile save from the edit form. Both outcomes restore the form:
 * inputs and the save button are re-enabled, the progress spinner is hidden and the button label
 * returns. On success the activity result is set to OK. The submitted values held in parent.outer
 * are written into the session's root config and saved. Nothing runs once the activity is
 * destroyed.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.view.View;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

public final class EditProfileResultCallback implements OnlineDAO.Bs5Listener {
    public final FavoritesRequestCallbackInner parent;

    public EditProfileResultCallback(FavoritesRequestCallbackInner parent) {
        this.parent = parent;
    }

    @Override
    public final void onError(SimpleError simpleError) {
        // The reply can arrive after the screen has closed; this check keeps the callback away
        // from a destroyed activity's views.
        if (!parent.outer.activity.context.isDestroyed()) {
            AppUtils.setInputEnabled(parent.outer.activity.binding.formLayout, true);
            parent.outer.activity.binding.saveButton.setEnabled(true);
            parent.outer.activity.binding.saveProgress.setVisibility(View.GONE);
            // The spinner is hidden and the button label is
            // shown again.
            parent.outer.activity.binding.saveText.setVisibility(View.VISIBLE);
            // Shows the server's error text; the success path makes the same call but passes 1
            // instead of 0 as the first argument.
            AppUtils.showResultMessage(
                0,
                parent.outer.activity.appConfig,
                parent.outer.activity.context,
                parent.outer.activity.binding.rootLayout,
                simpleError.getErrorMessage()
            );
        }
    }

    @Override
    public final void onSuccess(Bs5Response bs5Response) {
        // When the activity is destroyed, the session update below is skipped too, not only the UI
        // changes.
        if (!parent.outer.activity.context.isDestroyed()) {
            AppUtils.setInputEnabled(parent.outer.activity.binding.formLayout, true);
            parent.outer.activity.binding.saveButton.setEnabled(true);
            parent.outer.activity.binding.saveProgress.setVisibility(View.GONE);
            parent.outer.activity.binding.saveText.setVisibility(View.VISIBLE);
            AppUtils.showResultMessage(
                1,
                parent.outer.activity.appConfig,
                parent.outer.activity.context,
                parent.outer.activity.binding.rootLayout,
                bs5Response.getFa()
            );
            // RESULT_OK tells the screen that started this one that the profile was saved.
            parent.outer.activity.setResult(Activity.RESULT_OK);
            // The user object is edited in place with the values the form sent, not values from
            // the response, and is persisted only by the saveRootConfig call at the end.
            RootConfig rootConfig = parent.outer.activity.sessionManager.getRootConfig();
            rootConfig.getUserObject().setName(parent.outer.name);
            rootConfig.getUserObject().setProvince(parent.outer.province);
            rootConfig.getUserObject().setCity(parent.outer.city);
            rootConfig.getUserObject().setAddress(parent.outer.address);
            rootConfig.getUserObject().setPostalCode(parent.outer.postalCode);
            rootConfig.getUserObject().setMelliCode(parent.outer.melliCode);
            rootConfig.getUserObject().setCreditCardNumber(parent.outer.creditCardNumber);
            parent.outer.activity.sessionManager.saveRootConfig(rootConfig);
        }
    }
}
