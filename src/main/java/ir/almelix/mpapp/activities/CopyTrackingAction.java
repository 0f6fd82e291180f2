/*
 * Copies the order's postal tracking code to the system clipboard on a debounced click. It then
 * shows a confirmation message in the order screen's root layout. The order and activity are
 * captured at construction and read only when the click fires.
 */
package ir.almelix.mpapp.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Order;
import app.widget.DebouncedClickListener;

public final class CopyTrackingAction extends DebouncedClickListener {
    public final OrderActivity activity;
    public final Order order;

    public CopyTrackingAction(OrderActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public final void onDebouncedClick() {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
            ClipData.newPlainText("Tracking Code", order.getPostTracking().trim())
        );
        AppUtils.showMessage(
            activity.appConfig,
            activity.activityContext,
            activity.binding.rootLayout,
            activity.appText.getPostTrackingCodeCopied()
        );
    }
}
