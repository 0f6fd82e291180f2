/*
 * Toggles a post's favourite state on the server when the favourite button is clicked. A
 * signed-out user gets a login-required dialog answered by PostDialogListener, and no request is
 * sent. Otherwise the button is disabled and its icon swapped for a progress view, then the post's
 * favourite flag chooses the request. The views are kept in public fields so that
 * AddFavoriteCallback and RemoveFavoriteCallback can restore them when the reply arrives.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.widget.DebouncedClickListener;
import session.SessionManager;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.RootConfig;

public final class FavoriteButtonAction extends DebouncedClickListener {
    public final PostActivity activity;
    public final LinearLayout layout;
    public final IconicsImageView favoriteIcon;
    public final AVLoadingIndicatorView progressView;
    public final TextView favoriteText;

    public FavoriteButtonAction(PostActivity activity, LinearLayout layout, IconicsImageView favoriteIcon, AVLoadingIndicatorView progressView, TextView favoriteText) {
        this.activity = activity;
        this.layout = layout;
        this.favoriteIcon = favoriteIcon;
        this.progressView = progressView;
        this.favoriteText = favoriteText;
    }

    @Override
    public final void onDebouncedClick() {
        PostActivity a = this.activity;
        if (!a.dataManager.isLoggedIn()) {
            SessionManager session = a.dataManager;
            RootConfig rootConfig = a.rootConfig;
            CoordinatorLayout rootLayout = a.binding.rootLayout;
            PostActivity host = a.hostActivity;
            new DialogHelper(rootLayout, host, session, rootConfig)
                    .showCustomDialog(true, a.appText.getError(), a.appText.getYouNeedLoginToAccessThis(), a.appText.getLogin(), a.appText.getCancel(), "", new PostDialogListener(this));
            return;
        }
        // The layout stays disabled and the spinner visible until one of the callbacks restores
        // them.
        this.layout.setEnabled(false);
        this.favoriteIcon.setVisibility(View.GONE);
        this.progressView.setVisibility(View.VISIBLE);
        // Flag 1 means the post is already a favourite, so the click removes it; 0 or any other
        // value adds it. Both requests send the user id, the type "post" and the post id as a
        // string.
        if (a.currentPost.getIsUserFav() == 1) {
            a.onlineDao.removePostFromFav(a.dataManager.getUserId(), "post", String.valueOf(a.postId), new RemoveFavoriteCallback(this));
        } else {
            a.onlineDao.addPostToFav(a.dataManager.getUserId(), "post", String.valueOf(a.postId), new AddFavoriteCallback(this));
        }
    }
}
