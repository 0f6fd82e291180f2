package ir.almelix.mpapp.activities;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;
import adapters.SearchResultsAdapter;

import java.util.List;

/**
 * Shows search results with their categories, or the empty state or an error snackbar.
 */
public final class SearchResultCallback implements OnlineDAO.FavListener {

    public final SearchActivity activity;
    public final String filter;

    public SearchResultCallback(SearchActivity activity, String filter) {
        this.activity = activity;
        this.filter = filter;
    }

    @Override
    public final void showError(SimpleError error) {
        // Skips responses that arrive after the screen is destroyed. searchStarted is cleared on
        // both the error and the success path.
        if (activity.context.isDestroyed()) return;
        activity.searchStarted = false;
        activity.binding.loader.setVisibility(View.GONE);

        // Error code 26404 shows the empty state; every other error shows its message in a
        // snackbar.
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

    @Override
    public final void showSearchResults(List<Post> list, List<CategoriesItem> categoriesItemList) {
        if (activity.context.isDestroyed()) return;
        activity.searchStarted = false;
        activity.binding.resultsList.setVisibility(View.VISIBLE);
        activity.binding.loader.setVisibility(View.GONE);


        String subscribeOrders = activity.rootConfig.getSubscribeOrders();
        // The subscribe-order list is parsed again from the root config for every result and
        // handed to the adapter.
        List order = AppUtils.subscribeFilter(activity.nativeStringParser, subscribeOrders);
        // The adapter is kept on the activity and is replaced, together with the layout manager,
        // for each result set.
        activity.apiService = new SearchResultsAdapter(
                list,
                categoriesItemList,
                activity.hostActivity,
                activity.appText,
                activity.appConfig,
                activity.fontManager,
                activity.darkTheme,
                filter,
                order);
        RecyclerView.LayoutManager itemLayoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
        activity.binding.resultsList.setLayoutManager(itemLayoutManager);
        activity.binding.resultsList.setItemAnimator(new DefaultItemAnimator());
        activity.binding.resultsList.setAdapter(activity.apiService);

        activity.apiService.itemClickListener = new SearchResultsAdapter.ItemClickListener() {
        };
    }
}
