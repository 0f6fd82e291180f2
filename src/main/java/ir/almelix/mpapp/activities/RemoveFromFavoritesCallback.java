/*
 * Handles the reply to a remove-from-favorites request on the physical product screen. Both
 * outcomes show the like button again and hide its progress. On error it only shows the server
 * message. On success it switches to the outline like icon and tints it with theme color 5,
 * falling back to "#202020", for light or dark mode. It also sets the post's favorite flag to 0
 * and shows a confirmation. Nothing runs once the activity is destroyed.
 */
package ir.almelix.mpapp.activities;

import android.graphics.PorterDuff;
import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class RemoveFromFavoritesCallback implements OnlineDAO.Bs5Listener {

    public final PhysicalProductActivity.PhysicalProductActivityHolder owner;

    public RemoveFromFavoritesCallback(PhysicalProductActivity.PhysicalProductActivityHolder owner) {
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
            a.binding.likeButton.setIcon(AppUtils.getIconFromCode(a.appConfig.getPpLikeIconCode()));
            int savedColor = AppUtils.getThemeColor(5, a.selfActivity, "#202020", a.darkTheme);
            // SRC_IN keeps the icon's shape and replaces the color of its opaque pixels with the
            // theme color.
            a.binding.likeButton.setColorFilter(savedColor, PorterDuff.Mode.SRC_IN);
            a.post.setIsUserFav(0);
            AppUtils.showMessage(a.appConfig, a.activityContext, a.binding.rootLayout, a.appText.getRemoveFromFavoritesDone());
        }
    }
}
