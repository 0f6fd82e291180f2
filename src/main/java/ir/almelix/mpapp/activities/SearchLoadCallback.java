/*
 * Handles the reply to a content search on SearchActivity. Both outcomes return early if the
 * context was destroyed, then clear searchStarted and hide the loader. An error shows either the
 * empty state or a snackbar. A successful result builds a new SearchPostAdapter, stores it on the
 * activity as dataService, and gives it a click listener bound to the same post list.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;
import adapters.SearchPostAdapter;

import java.util.List;

public final class SearchLoadCallback implements OnlineDAO.PostListListener {

    public final SearchActivity activity;

    public SearchLoadCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(SimpleError error) {
        if (activity.context.isDestroyed()) return;
        activity.searchStarted = false;
        activity.binding.loader.setVisibility(View.GONE);

        // Error code 26404 is shown as the empty state; any other code shows its message in a
        // snackbar at snackAnchor.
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
    public final void onSuccess(List<Post> data) {
        if (activity.context.isDestroyed()) return;
        activity.searchStarted = false;
        activity.binding.resultsList.setVisibility(View.VISIBLE);
        activity.binding.loader.setVisibility(View.GONE);


        String subscribeOrders = activity.rootConfig.getSubscribeOrders();
        // AppUtils.subscribeFilter turns the subscribe-orders string from rootConfig into a list,
        // using the activity's parser, and that list is passed to the adapter.
        List list = AppUtils.subscribeFilter(activity.nativeStringParser, subscribeOrders);

        activity.dataService = new SearchPostAdapter(
                data,
                activity.hostActivity,
                activity.appText,
                activity.appConfig,
                activity.fontManager,
                activity.darkTheme,
                list);
        RecyclerView.LayoutManager itemLayoutManager = new LinearLayoutManager(activity.context);
        activity.binding.resultsList.setLayoutManager(itemLayoutManager);
        activity.binding.resultsList.setItemAnimator(new DefaultItemAnimator());
        activity.binding.resultsList.setAdapter(activity.dataService);

        // The listener gets the same data list as the adapter, so a row position indexes the
        // matching post.
        activity.dataService.listener = new SearchResultCallback.PostClickListener(this, data);
    }
}
