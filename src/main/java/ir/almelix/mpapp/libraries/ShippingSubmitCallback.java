/*
 * Ends the shipping-save chain and reaches the saved values through parent.owner, the
 * ShippingParseCallback. On either outcome a non-null DialogHelper listener receives onSaved with
 * the shipping data and the dialog is dismissed. An error first shows a toast. Only success copies
 * the name and address parts into the root config's user object and saves it. Both return at once
 * if the activity is destroyed.
 */
package ir.almelix.mpapp.libraries;

import shipping.ShippingSaveHandler;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

public final class ShippingSubmitCallback implements OnlineDAO.Bs5Listener {

    public final ShippingPayloadCallback parent;

    public ShippingSubmitCallback(ShippingPayloadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onError(SimpleError error) {
        if (parent.owner.host.activity.isDestroyed()) return;

        ShippingParseCallback host = parent.owner;
        AppUtils.showErrorToast(host.host.activity, error.getErrorMessage());
        // The listener is cast to ShippingSaveHandler, so it must be one or this throws
        // ClassCastException.
        if (host.host.listener != null) {
            ((ShippingSaveHandler) host.host.listener).onSaved(host.shippingData);
        }
        host.dialog.dismiss();
    }

    @Override
    public final void onSuccess(Bs5Response simpleResponse) {
        if (parent.owner.host.activity.isDestroyed()) return;

        ShippingParseCallback host = parent.owner;
        if (host.host.listener != null) {
            ((ShippingSaveHandler) host.host.listener).onSaved(host.shippingData);
        }
        host.dialog.dismiss();
        // The config is fetched, edited in place and written back through saveRootConfig, so the
        // new user details outlive this callback.
        RootConfig rootConfig = host.host.navigator.getRootConfig();
        rootConfig.getUserObject().setName(host.userName);
        rootConfig.getUserObject().setProvince(host.province);
        rootConfig.getUserObject().setCity(host.city);
        rootConfig.getUserObject().setAddress(host.address);
        rootConfig.getUserObject().setPostalCode(host.postalCode);
        host.host.navigator.saveRootConfig(rootConfig);
    }
}
