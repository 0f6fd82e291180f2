/*
 * Handles the reply to a combined search that returns both posts and categories for
 * SearchActivity. It follows the same early-return, searchStarted and loader steps as
 * SearchLoadCallback. A successful result builds a SearchResultsAdapter from both lists, the
 * filter text given at construction and the subscribe-order list. It then installs a click
 * callback that resolves indexes against those same lists. The nested PostClickListener serves the
 * content-search list built by SearchLoadCallback.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;
import adapters.SearchPostAdapter;
import adapters.SearchResultsAdapter;

import java.util.List;

public final class SearchResultCallback implements OnlineDAO.FavListener {

    public final SearchActivity activity;
    public final String filter;

    public SearchResultCallback(SearchActivity activity, String filter) {
        this.activity = activity;
        this.filter = filter;
    }

    public final void showError(SimpleError error) {
        if (activity.context.isDestroyed()) return;
        activity.searchStarted = false;
        activity.binding.loader.setVisibility(View.GONE);

        // Code 26404 shows the empty title, icon and action; any other error goes to a snackbar at
        // snackAnchor.
        if (error.getErrorCode() == 26404) {
            activity.binding.emptyTitle.setVisibility(View.VISIBLE);
            activity.binding.emptyIcon.setVisibility(View.VISIBLE);
            activity.binding.emptyAction.setVisibility(View.VISIBLE);
        } else {
            AppUtils.showSnackbar(
                    activity.appConfig,
                    activity.context,
                    activity.binding.snackAnchor,
                    error.getErrorMessage());
        }
    }

    /**
     * Replaces activity.searchResultsAdapter on every call, and the new adapter is the one
     * attached to resultsList.
     */
    public final void showSearchResults(List<Post> list, List<CategoriesItem> categoriesItemList) {
        if (activity.context.isDestroyed()) return;
        activity.searchStarted = false;
        activity.binding.resultsList.setVisibility(View.VISIBLE);
        activity.binding.loader.setVisibility(View.GONE);


        String subscribeOrders = activity.rootConfig.getSubscribeOrders();
        // The order list comes from rootConfig's subscribe orders through subscribeFilter, as in
        // SearchLoadCallback.
        List order = AppUtils.subscribeFilter(activity.nativeStringParser, subscribeOrders);
        activity.searchResultsAdapter = new SearchResultsAdapter(
                list,
                categoriesItemList,
                activity.hostActivity,
                activity.appText,
                activity.appConfig,
                activity.fontManager,
                activity.darkTheme,
                filter,
                order);
        RecyclerView.LayoutManager itemLayoutManager = new LinearLayoutManager(activity.context);
        activity.binding.resultsList.setLayoutManager(itemLayoutManager);
        activity.binding.resultsList.setItemAnimator(new DefaultItemAnimator());
        activity.binding.resultsList.setAdapter(activity.searchResultsAdapter);

        activity.searchResultsAdapter.callback = new SearchResultsAdapter.ItemClickListener() {
            @Override
            public void onPostClick(int postIndex) {
                // A post tap opens list.get(postIndex) through AppUtils.openPost with the
                // arguments 0 and an empty string; the index must lie within the posts list.
                AppUtils.openPost(activity.context, activity.rootConfig, activity.configManager,
                        activity.binding.mainLayout, list.get(postIndex), 0, "");
            }

            @Override
            public void onCategoryClick(int categoryIndex) {
                // A category tap launches IntentLauncher with type "100" and the category id as
                // text, e.g. id 12 becomes "12".
                new IntentLauncher(activity.binding.mainLayout, activity.context, activity.configManager,
                        activity.rootConfig).launch("100", String.valueOf(categoriesItemList.get(categoryIndex).getId()));
            }
        };
    }

    /**
     * Row listener of the content-search list (SearchPostAdapter): PostClickHandler opens
     * posts.get(position) through owner's activity.
     */
    public static final class PostClickListener implements SearchPostAdapter.PostListener {
        /**
         * owner reaches SearchActivity through SearchLoadCallback, and posts is the same list that
         * the SearchPostAdapter displays.
         */
        public final SearchLoadCallback owner;
        public final List<Post> posts;

        public PostClickListener(SearchLoadCallback owner, List<Post> posts) {
            this.owner = owner;
            this.posts = posts;
        }
    }
}
