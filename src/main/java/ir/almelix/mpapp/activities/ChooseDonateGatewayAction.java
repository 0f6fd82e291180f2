/*
 * Opens GatewayActivity for the donate item at a fixed position of the given list, marking the
 * purchase as "donate" and passing the item's id as a string type_id.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.models.DonatesItem;

import java.util.List;

/**
 * Click handler for a donate item; opens the payment gateway for it.
 */
public final class ChooseDonateGatewayAction extends DebouncedClickListener {

    public final DonateActivity activity;
    public final List items;
    public final int position;

    public ChooseDonateGatewayAction(DonateActivity activity, List items, int position) {
        this.activity = activity;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick() {
        int idCD = ((DonatesItem) items.get(position)).getId();
        Intent intent = new Intent(activity.activity, GatewayActivity.class);
        intent.putExtra("purchase_type", "donate");
        intent.putExtra("type_id", String.valueOf(idCD));
        // Started for a result, so the gateway's outcome comes back to DonateActivity under
        // request code 2611.
        activity.startActivityForResult(intent, 2611);
    }
}
