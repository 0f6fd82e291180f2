package shipping;

import ir.almelix.mpapp.models.ShippingDataObject;

/**
 * Hears that the shipping dialog's address was sent to the server (DialogHelper.listener, called
 * by ShippingSubmitCallback on both outcomes).
 */
public interface ShippingSaveHandler {
    void onSaved(ShippingDataObject shippingData);
}
