/*
 * Makes a group of payment gateway checkboxes behave like radio buttons. checkBoxes and gateways
 * are parallel lists read at the same index. A click on an unchecked box clears every box, checks
 * this one, stores that gateway's code on the activity, updates the coupon UI and saves the code
 * to prefs under "gateway".
 */
package ir.almelix.mpapp.activities;

import android.transition.TransitionManager;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.GatewaysItem;
import app.widget.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public final class GatewaySelectAction extends DebouncedClickListener {
    public final GatewayActivity gatewayActivity;
    public final ArrayList checkBoxes;
    public final int index;
    public final List gateways;

    public GatewaySelectAction(GatewayActivity gatewayActivity, ArrayList checkBoxes, int index, ArrayList gateways) {
        this.gatewayActivity = gatewayActivity;
        this.checkBoxes = checkBoxes;
        this.index = index;
        this.gateways = gateways;
    }

    @Override
    public final void onDebouncedClick() {
        // Clicking the box that is already checked does nothing, so the selection cannot be
        // cleared this way.
        if (!((AppCompatCheckBox) checkBoxes.get(index)).isChecked()) {
            AppUtils.uncheckAll(checkBoxes);
            ((AppCompatCheckBox) checkBoxes.get(index)).setChecked(true);
            gatewayActivity.selectedGateway = ((GatewaysItem) gateways.get(index)).getCode();
            // This is started before the visibility changes below so the layout change is
            // animated.
            TransitionManager.beginDelayedTransition(gatewayActivity.binding.rootLayout);
            // Two literal codes take the else branch, which clears the coupon flag, toggle and
            // layout directly. Every other code goes through updateCouponVisibility(false).
            if (!gatewayActivity.selectedGateway.equals("cafebazaar") && !gatewayActivity.selectedGateway.equals("myket")) {
                gatewayActivity.updateCouponVisibility(false);
            } else {
                gatewayActivity.hasCoupon = false;
                gatewayActivity.binding.couponToggle.setChecked(false);
                gatewayActivity.binding.couponLayout.setVisibility(View.GONE);
            }
            gatewayActivity.prefs.putString("gateway", gatewayActivity.selectedGateway);
        }
    }
}
