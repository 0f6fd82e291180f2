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
        if (!favoriteActivity.hostActivity.isDestroyed()) {
            favoriteActivity.binding.progressBar.setVisibility(View.GONE);
            if (simpleErrorResponse.getErrorCode() == 26404) {
                favoriteActivity.binding.emptyIcon.setVisibility(View.VISIBLE);
                favoriteActivity.binding.emptyTitle.setVisibility(View.VISIBLE);
                favoriteActivity.binding.emptyText.setVisibility(View.VISIBLE);
                favoriteActivity.binding.postsRecycler.setVisibility(View.GONE);
            } else {
                AppUtils.showTypedSnackbar(0, favoriteActivity.appConfig, favoriteActivity.hostActivity,
                        favoriteActivity.binding.rootLayout,
                        simpleErrorResponse.getErrorMessage());
            }
        }
    }

    @Override
    public void onSuccess(List<Post> posts) {
        FavoriteActivity favoriteActivity = activity;
        if (!favoriteActivity.hostActivity.isDestroyed()) {
            favoriteActivity.binding.progressBar.setVisibility(View.GONE);
            favoriteActivity.binding.swipeRefresh.setRefreshing(false);

            if (posts.size() != 0) {
                favoriteActivity.binding.emptyIcon.setVisibility(View.GONE);
                favoriteActivity.binding.emptyTitle.setVisibility(View.GONE);
                favoriteActivity.binding.emptyText.setVisibility(View.GONE);
                favoriteActivity.binding.postsRecycler.setVisibility(View.VISIBLE);

                favoriteActivity.postsAdapter = new PostListAdapter(posts, favoriteActivity.context, favoriteActivity.appText,
                        favoriteActivity.appConfig, favoriteActivity.fontProvider, favoriteActivity.darkTheme);
                LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
                favoriteActivity.binding.postsRecycler.setLayoutManager(layoutManager);
                favoriteActivity.binding.postsRecycler.setItemAnimator(new DefaultItemAnimator());
                favoriteActivity.binding.postsRecycler.setAdapter(favoriteActivity.postsAdapter);

                favoriteActivity.postsAdapter.listener = new PostListAdapter.PostListener() {};
            } else {
                favoriteActivity.binding.emptyIcon.setVisibility(View.VISIBLE);
                favoriteActivity.binding.emptyTitle.setVisibility(View.VISIBLE);
                favoriteActivity.binding.emptyText.setVisibility(View.VISIBLE);
                favoriteActivity.binding.postsRecycler.setVisibility(View.GONE);
            }
        }
    }
}
