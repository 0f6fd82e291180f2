/*
 * First callback in saving a shipping address. It holds the DialogHelper, the dialog, the user
 * name and every address part so later callbacks can read them through this object. When the
 * decrypt it was given succeeds, the stored url is encrypted asynchronously and a
 * ShippingPayloadCallback receives this object and the decrypted JSON. A decrypt error only shows
 * a toast; the dialog stays open.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.ShippingDataObject;

public final class ShippingParseCallback implements NativeStringParser.DecryptCallback {

    public final DialogHelper host;
    public final NativeStringParser parser;
    public final String url;
    public final OnlineDAO onlineDao;
    public final String province;
    public final String city;
    public final String district;
    public final String address;
    public final String postalCode;
    public final ShippingDataObject shippingData;
    public final Dialog dialog;
    public final String userName;

    public ShippingParseCallback(DialogHelper host, NativeStringParser parser, String url, OnlineDAO onlineDao, String province, String city, String district, String address, String postalCode, ShippingDataObject shippingData, Dialog dialog, String userName) {
        this.host = host;
        this.parser = parser;
        this.url = url;
        this.onlineDao = onlineDao;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        this.postalCode = postalCode;
        this.shippingData = shippingData;
        this.dialog = dialog;
        this.userName = userName;
    }

    @Override
    public final void onSuccess(String jsonString) {
        // The JSON is not sent here but carried into ShippingPayloadCallback until the url
        // encryption finishes.
        parser.encryptAsync(this.url, new ShippingPayloadCallback(this, jsonString));
    }

    @Override
    public final void onError(String error) {
        AppUtils.showErrorToast(host.activity, error);
    }
}
