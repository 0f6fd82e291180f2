/*
 * Handles the server's reply to a remove-from-favourites request sent by FavoriteButtonAction,
 * reaching the post screen and the button's views through that action's public fields. Neither
 * outcome does anything once the host activity is destroyed. Otherwise the button is re-enabled,
 * its icon shown and its progress view hidden, but only while loadingDialog is showing. Success
 * also switches the icon and label to the add state, clears the favourite flag and shows a
 * confirmation. An error shows the server's message as a typed snackbar on the root layout.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class RemoveFavoriteCallback implements OnlineDAO.Bs5Listener {
    public final FavoriteButtonAction buttonHolder;

    public RemoveFavoriteCallback(FavoriteButtonAction buttonHolder) {
        this.buttonHolder = buttonHolder;
    }

    @Override
    public final void onError(SimpleError error) {
        FavoriteButtonAction holder = this.buttonHolder;
        PostActivity a = holder.activity;
        if (!a.hostActivity.isDestroyed()) {
            a = holder.activity;
            if (a.loadingDialog.isShowing()) {
                holder.layout.setEnabled(true);
                holder.favoriteIcon.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.GONE);
            }
            AppUtils.showTypedSnackbar(0, a.appConfig, a.hostActivity, a.binding.rootLayout, error.getErrorMessage());
        }
    }

    @Override
    public final void onSuccess(Bs5Response response) {
        FavoriteButtonAction holder = this.buttonHolder;
        PostActivity a = holder.activity;
        if (!a.hostActivity.isDestroyed()) {
            a = holder.activity;
            if (a.loadingDialog.isShowing()) {
                holder.layout.setEnabled(true);
                holder.favoriteIcon.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.GONE);
                holder.favoriteIcon.setIcon(AppUtils.getIcon("pho-heart"));
                String addToFavorite = a.appText.getAddToFavorite();
                TextView textView = holder.favoriteText;
                textView.setText(addToFavorite);
            }
            a = holder.activity;
            // Flag 0 makes the next click of FavoriteButtonAction take the addPostToFav branch.
            a.currentPost.setIsUserFav(0);
            // The confirmation is attached to the loading dialog's decor view, not to the
            // activity's root layout.
            AppUtils.showSnackbar(a.appConfig, a.hostActivity, (ViewGroup) a.loadingDialog.getWindow().getDecorView(), a.appText.getRemoveFromFavoritesDone());
        }
    }
}
