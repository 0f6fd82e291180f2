package ir.almelix.mpapp.activities;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on the favourites list: loads the list again.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FavoriteActivity activity;

    public RefreshListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        FavoriteActivity.loadFavorites(activity);
    }
}
