/*
 * Asks the user to confirm cancelling an order when the control gets a debounced click. It builds
 * a dialog helper from the order screen's root layout, context, session and config. It then shows
 * a dialog whose answers go to an OrderCancelHandler, and that handler does the cancelling.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import app.widget.DebouncedClickListener;

public final class CancelOrderAction
        extends DebouncedClickListener {

    public final OrderActivity activity;

    public CancelOrderAction(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        new DialogHelper(
                activity.binding.rootLayout,
                activity.activityContext,
                activity.session,
                activity.rootConfig
        ).showCustomDialog(
                true,
                activity.appText.getRequestCancelTheOrder(),
                activity.appText.getRequestCancelTheOrderDesc(),
                "",
                activity.appText.getYesCancelIt(),
                activity.appText.getCancel(),
                new OrderCancelHandler(activity)
        );
    }
}
