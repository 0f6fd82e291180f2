/*
 * Answers to a dialog on the orders list screen. Cancel finishes the screen. Confirm launches
 * intent type "105" with empty data through an IntentLauncher built on the root layout. The
 * neutral button does nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class OrdersListDialogListener implements DialogHelper.DialogCallback {
    public final OrdersListActivity activity;

    public OrdersListDialogListener(OrdersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        this.activity.finish();
    }

    @Override
    public final void onConfirm() {
        OrdersListActivity a = this.activity;
        new IntentLauncher(a.binding.rootLayout, a.activity, a.userSession, a.rootConfig).launch("105", "");
    }

    @Override
    public final void onNeutral() {
    }
}
