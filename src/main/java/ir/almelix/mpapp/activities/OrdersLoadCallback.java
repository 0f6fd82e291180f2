/*
 * Receives the result of the orders request for OrdersListActivity and turns it into UI: an error
 * dialog, an empty state, or a populated list. Each callback first returns if the activity was
 * destroyed, then hides the loading view. The list path builds a new vertical layout manager, item
 * animator and OrdersAdapter on every call, so a repeated result replaces the previous adapter.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.SimpleError;
import adapters.OrdersAdapter;

import java.util.List;

public final class OrdersLoadCallback implements OnlineDAO.ProfileListener {

    public final OrdersListActivity activity;

    public OrdersLoadCallback(OrdersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showOrdersError(SimpleError error) {
        if (activity.activity.isDestroyed()) return;
        activity.binding.loadingView.setVisibility(View.GONE);
        // The dialog offers only the OK label, with empty texts for the other two buttons.
        // Confirming leaves the screen through onBackPressed, so a failed load does not stay on an
        // empty page.
        new DialogHelper(activity.binding.container, activity.activity, activity.userSession, activity.rootConfig).showCustomDialog(
                false,
                activity.appText.getError(),
                error.getErrorMessage(),
                activity.appText.getOk(),
                "",
                "",
                new DialogHelper.DialogCallback() {

                    @Override
                    public final void onCancel() {
                    }

                    @Override
                    public final void onConfirm() {
                        activity.activity.onBackPressed();
                    }

                    @Override
                    public final void onNeutral() {

                    }
                }
        );
    }

    @Override
    public final void showOrders(List<Order> orders) {
        if (activity.activity.isDestroyed()) return;
        activity.binding.loadingView.setVisibility(View.GONE);
        // An empty list shows the empty title, icon and action and hides the list view; one or
        // more orders go to the list instead.
        if (orders.size() < 1) {
            activity.binding.emptyTitle.setVisibility(View.VISIBLE);
            activity.binding.emptyIcon.setVisibility(View.VISIBLE);
            activity.binding.emptyAction.setVisibility(View.VISIBLE);
            activity.binding.ordersList.setVisibility(View.GONE);
        } else {
            activity.binding.ordersList.setVisibility(View.VISIBLE);

            RecyclerView.LayoutManager itemLayoutManager = new LinearLayoutManager(activity.activity, RecyclerView.VERTICAL, false);
            activity.binding.ordersList.setLayoutManager(itemLayoutManager);
            activity.binding.ordersList.setItemAnimator(new DefaultItemAnimator());

            OrdersAdapter apiService = new OrdersAdapter(orders, activity.rootConfig, activity.connectivity, activity.activity, activity.isDarkTheme);
            activity.binding.ordersList.setAdapter(apiService);

            // The adapter is given a listener object that overrides no methods.
            apiService.listener = new OrdersAdapter.OrderListener() {
            };
        }
    }
}
