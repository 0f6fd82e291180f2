/*
 * Handles the purchase list reply for the purchase history screen. Either reply first hides the
 * loading view. An error shows a one-button dialog whose confirm goes back. An empty list shows
 * the empty-state views; a non-empty one fills the recycler view through a new
 * PurchaseHistoryAdapter. Both paths do nothing once the activity is destroyed.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.PurchaseHistoryAdapter;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Purchase;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import session.SessionManager;

import java.util.List;

public final class PurchaseHistoryLoader implements OnlineDAO.WalletListener {
    /**
     * The history screen; its views, session, config, network helper and theme flag are read when
     * a reply arrives.
     */
    public final PurchaseHistoryActivity activity;

    public PurchaseHistoryLoader(PurchaseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showError(SimpleError simpleError) {
        // A late reply after the screen is destroyed is dropped, so no dialog is built on a closed
        // activity.
        if (!activity.activityContext.isDestroyed()) {
            activity.views.loadingView.setVisibility(View.GONE);
            SessionManager sessionManager = activity.session;
            RootConfig rootConfig = activity.rootConfig;
            LinearLayout linearLayout = activity.views.rootLayout;
            PurchaseHistoryActivity purchaseHistoryActivity = activity.activityContext;
            DialogHelper dialogHelper = new DialogHelper(
                linearLayout, purchaseHistoryActivity, sessionManager, rootConfig);
            // Only the OK label is set; the two other button labels are empty strings and their
            // callbacks do nothing.
            dialogHelper.showCustomDialog(
                    false,
                    activity.appText.getError(),
                    simpleError.getErrorMessage(),
                    activity.appText.getOk(),
                    "",
                    "",
                    new DialogHelper.DialogCallback() {
                        @Override
                        public final void onCancel() {
                        }

                        @Override
                        public final void onConfirm() {
                            // Confirming the error backs out of the history screen, so a failed
                            // load leaves the page.
                            PurchaseHistoryLoader.this.activity.activityContext.onBackPressed();
                        }

                        @Override
                        public final void onNeutral() {
                        }
                    }
            );
        }
    }

    @Override
    public final void showPurchases(List<Purchase> list) {
        if (!activity.activityContext.isDestroyed()) {
            activity.views.loadingView.setVisibility(View.GONE);
            // A list of size 0 shows the empty layout, image and text and hides the recycler view;
            // a non-empty list only makes the recycler view visible.
            if (list.size() < 1) {
                activity.views.emptyLayout.setVisibility(View.VISIBLE);
                activity.views.emptyImage.setVisibility(View.VISIBLE);
                activity.views.emptyText.setVisibility(View.VISIBLE);
                activity.views.recyclerView.setVisibility(View.GONE);
            } else {
                activity.views.recyclerView.setVisibility(View.VISIBLE);
                // 1 is LinearLayoutManager.VERTICAL and false means not reversed, so the first
                // purchase in the list is drawn at the top.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity.activityContext, 1, false);
                activity.views.recyclerView.setLayoutManager(linearLayoutManager);
                activity.views.recyclerView.setItemAnimator(new DefaultItemAnimator());
                // A new layout manager, animator and adapter are set on every reply, replacing any
                // list shown before.
                PurchaseHistoryAdapter purchaseHistoryAdapter = new PurchaseHistoryAdapter(
                    list, activity.rootConfig, activity.networkHelper,
                    activity.activityContext, activity.darkTheme
                );
                activity.views.recyclerView.setAdapter(purchaseHistoryAdapter);
            }
        }
    }
}
