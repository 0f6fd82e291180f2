/*
 * Receives the favorite-post list fetched online and updates the favorites screen. Both outcomes
 * hide the progress bar and stop the swipe-refresh spinner. A non-empty list builds a fresh
 * PostListAdapter in the recycler, while an empty list or error code 26404 shows the empty-state
 * icon and texts instead. Other errors show a snackbar, and all work is skipped if the activity is
 * already destroyed.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.PostListAdapter;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;

import java.util.List;

public final class FavoritesLoadCallback implements OnlineDAO.PostListListener {

    public final FavoriteActivity activity;

    public FavoritesLoadCallback(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(SimpleError simpleErrorResponse) {
        FavoriteActivity favoriteActivity = activity;
        if (!favoriteActivity.self.isDestroyed()) {
            favoriteActivity.views.progressBar.setVisibility(View.GONE);
            favoriteActivity.views.swipeRefresh.setRefreshing(false);
            // Error code 26404 is handled like an empty list rather than as a failure, so the
            // empty-state views appear instead of a snackbar.
            if (simpleErrorResponse.getErrorCode() == 26404) {
                favoriteActivity.views.emptyIcon.setVisibility(View.VISIBLE);
                favoriteActivity.views.emptyTitle.setVisibility(View.VISIBLE);
                favoriteActivity.views.emptyText.setVisibility(View.VISIBLE);
                favoriteActivity.views.postsRecycler.setVisibility(View.GONE);
            } else {
                // Any other error leaves the list and empty-state views as they were and only
                // reports the message.
                AppUtils.showTypedSnackbar(0, favoriteActivity.appConfig, favoriteActivity.self,
                        favoriteActivity.views.rootLayout,
                        simpleErrorResponse.getErrorMessage());
            }
        }
    }

    @Override
    public void onSuccess(List<Post> posts) {
        FavoriteActivity favoriteActivity = activity;
        if (!favoriteActivity.self.isDestroyed()) {
            favoriteActivity.views.progressBar.setVisibility(View.GONE);
            favoriteActivity.views.swipeRefresh.setRefreshing(false);

            if (posts.size() != 0) {
                favoriteActivity.views.emptyIcon.setVisibility(View.GONE);
                favoriteActivity.views.emptyTitle.setVisibility(View.GONE);
                favoriteActivity.views.emptyText.setVisibility(View.GONE);
                favoriteActivity.views.postsRecycler.setVisibility(View.VISIBLE);

                // A new adapter is created on every successful load and replaces the previous one,
                // so a refresh rebuilds the list from the fetched posts.
                favoriteActivity.adapter = new PostListAdapter(posts, favoriteActivity.context, favoriteActivity.appText,
                        favoriteActivity.appConfig, favoriteActivity.fontManager, favoriteActivity.isDarkTheme);
                LinearLayoutManager layoutManager = new LinearLayoutManager(favoriteActivity.context);
                favoriteActivity.views.postsRecycler.setLayoutManager(layoutManager);
                favoriteActivity.views.postsRecycler.setItemAnimator(new DefaultItemAnimator());
                favoriteActivity.views.postsRecycler.setAdapter(favoriteActivity.adapter);

                // The listener is built from this callback and the same post list, and is set on
                // the adapter instance just stored in the activity.
                favoriteActivity.adapter.listener = new FavoritesResponseCallback(this, posts);
            } else {
                // An empty successful result shows the same empty state as error 26404.
                favoriteActivity.views.emptyIcon.setVisibility(View.VISIBLE);
                favoriteActivity.views.emptyTitle.setVisibility(View.VISIBLE);
                favoriteActivity.views.emptyText.setVisibility(View.VISIBLE);
                favoriteActivity.views.postsRecycler.setVisibility(View.GONE);
            }
        }
    }
}
