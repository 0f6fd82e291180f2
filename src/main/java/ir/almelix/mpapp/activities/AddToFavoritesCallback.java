/*
 * Handles the reply to an add-to-favorites request on the physical product screen. Both outcomes
 * bring the like button back in place of its progress view. On success it also switches the button
 * to the filled icon and color from the app config, marks the post as a favorite with 1, and shows
 * a confirmation. On error it shows the server's message. Nothing runs once the activity is
 * destroyed, because the reply can arrive after the screen has gone.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class AddToFavoritesCallback implements OnlineDAO.Bs5Listener {

    public final PhysicalProductActivity.PhysicalProductActivityHolder owner;

    public AddToFavoritesCallback(PhysicalProductActivity.PhysicalProductActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onError(SimpleError error) {
        if (!owner.activity.activityContext.isDestroyed()) {
            PhysicalProductActivity a = owner.activity;
            a.binding.likeButton.setVisibility(View.VISIBLE);
            a.binding.likeProgress.setVisibility(View.GONE);
            AppUtils.showTypedMessage(0, a.appConfig, a.activityContext, a.binding.rootLayout, error.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(Bs5Response response) {
        if (!owner.activity.activityContext.isDestroyed()) {
            PhysicalProductActivity a = owner.activity;
            a.binding.likeButton.setVisibility(View.VISIBLE);
            a.binding.likeProgress.setVisibility(View.GONE);
            a.binding.likeButton.setIcon(AppUtils.getIconFromCode(a.appConfig.getPpLikeFillIconCode()));
            a.binding.likeButton.setColorFilter(AppUtils.parseColor(a.appConfig.getPpLikeFillColor()));
            a.post.setIsUserFav(1);
            AppUtils.showMessage(a.appConfig, a.activityContext, a.binding.rootLayout, a.appText.getAddToFavoritesDone());
        }
    }
}
