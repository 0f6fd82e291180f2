package app.cart.shipping;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.ShippingDataObject;

import shipping.ShippingSaveHandler;

/**
 * The shipping dialog's save listener: the entered receiver and address become the stored
 * shipping data, and the shipping step shows them and rebuilds its shipping methods for them.
 */
public final class ShippingDataCallback implements ShippingSaveHandler, DialogHelper.ProvinceSelectionListener {
    public final EditShippingDialog owner;

    public ShippingDataCallback(EditShippingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSaved(ShippingDataObject shippingData) {
        CartShippingFragment fragment = owner.owner;
        if (fragment.cartActivity.isDestroyed()) return;
        fragment.shippingStore.saveShippingData(shippingData.toJson());
        CartShippingFragment.updateAddressSection(fragment);
    }
}
