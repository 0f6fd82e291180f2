/*
 * Starts payment for a wallet item when it gets a debounced click. It reads the id of the item at
 * position and turns it into a string. It then opens the gateway screen for a result with purchase
 * type "wallet" and request code 2611, the same code the subscription action uses.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;

import ir.almelix.mpapp.models.WalletItem;
import app.widget.DebouncedClickListener;

import java.util.List;

public final class WalletPurchaseAction
        extends DebouncedClickListener {

    public final WalletActivity activity;
    public final List list;
    public final int position;

    public WalletPurchaseAction(
            WalletActivity activity,
            List list,
            int position
    ) {
        this.activity = activity;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onDebouncedClick() {
        int id = ((WalletItem) list.get(position)).getId();
        Intent intent = new Intent(activity.activity, GatewayActivity.class);
        intent.putExtra("purchase_type", "wallet");
        intent.putExtra("type_id", String.valueOf(id));
        activity.startActivityForResult(
                intent,
                2611
        );
    }
}
