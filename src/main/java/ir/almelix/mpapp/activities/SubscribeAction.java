/*
 * Handles a debounced click on a subscription plan. A plan that cannot be extended and is already
 * in the purchased list only gets a fixed snackbar message. Otherwise the gateway screen starts
 * for a result, with purchase type "subscribe" and the plan id as a string.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.SubscribesItem;
import app.widget.DebouncedClickListener;

import java.util.List;

public final class SubscribeAction
        extends DebouncedClickListener {

    public final SubscribesActivity activity;
    public final SubscribesItem item;
    public final List purchasedList;
    public final List subscribesList;
    public final int position;

    public SubscribeAction(
            SubscribesActivity activity,
            SubscribesItem item,
            List purchasedList,
            List subscribesList,
            int position
    ) {
        this.activity = activity;
        this.item = item;
        this.purchasedList = purchasedList;
        this.subscribesList = subscribesList;
        this.position = position;
    }

    @Override
    public void onDebouncedClick() {
        // An extendable value of 0 marks a plan that cannot be extended. A plan with any other
        // value, or one not found among purchases, always goes on to payment.
        if (item.getExtendable() == 0
                && AppUtils.containsId(
                item.getId(),
                purchasedList
        )
        ) {
            AppUtils.showSnackbar(
                    activity.appConfig,
                    activity.activity,
                    activity.binding.rootLayout,
                    "\u0627\u0634\u062a\u0631\u0627\u06a9 \u0642\u0627\u0628\u0644 \u062a\u0645\u062f\u06cc\u062f \u0646\u06cc\u0633\u062a"
            );
        } else {
            // The id is read from the entry at position in subscribesList, not from item. Request
            // code 2611 is the code the screen's result handling gets back.
            int sId = ((SubscribesItem) subscribesList.get(position)).getId();
            Intent intent = new Intent(activity.activity, GatewayActivity.class);
            intent.putExtra("purchase_type", "subscribe");
            intent.putExtra("type_id", String.valueOf(sId));
            activity.startActivityForResult(
                    intent,
                    2611
            );
        }
    }
}
