package ir.almelix.mpapp.libraries;

/**
 * Second string step of saving a shipping address: with both values encrypted (the address before,
 * the postal code now) the receiver and address are sent as the user's profile
 * (User/user_info_update); ShippingSubmitCallback handles the reply.
 */
public final class ShippingPayloadCallback implements NativeStringParser.DecryptCallback {
    public final ShippingParseCallback owner;
    public final String encryptedAddress;

    public ShippingPayloadCallback(ShippingParseCallback owner, String encryptedAddress) {
        this.owner = owner;
        this.encryptedAddress = encryptedAddress;
    }

    @Override
    public final void onSuccess(String encryptedPostalCode) {
        owner.onlineDao.updateUserInfo(owner.host.navigator.getUserId(), owner.userName, owner.province, owner.city,
                owner.district, encryptedAddress, encryptedPostalCode, null, new ShippingSubmitCallback(this));
    }

    @Override
    public final void onError(String error) {
        AppUtils.showErrorToast(owner.host.activity, error);
    }
}
