package app.cart.shipping;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

/**
 * The shipping step's AppConfig/get reply: the fresh config (with the user's profile address) is
 * kept by the fragment and the session, then the address section is shown. An error leaves the
 * section loading and shows the message.
 */
public final class AddressLoadCallback implements OnlineDAO.ConfigListener {
    public final CartShippingFragment fragment;

    public AddressLoadCallback(CartShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RootConfig rootConfig) {
        if (fragment.cartActivity.isDestroyed()) return;
        fragment.rootConfig = rootConfig;
        fragment.shippingStore.saveRootConfig(rootConfig);
        CartShippingFragment.updateAddressSection(fragment);
    }

    @Override
    public void onError(SimpleError simpleError) {
        if (fragment.cartActivity.isDestroyed()) return;
        AppUtils.showMessage(0, fragment.appConfig, fragment.cartActivity, fragment.binding.background, simpleError.getErrorMessage());
    }
}
