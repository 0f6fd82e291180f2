package ir.almelix.mpapp.libraries;

import android.app.Dialog;
import android.view.View;

import app.layout.AddressFormBinding;
import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.ShippingDataObject;

/**
 * The shipping dialog's save button. Name, mobile, province, city and address are required (the
 * postal code too when its field intensity is "2"). The receiver and address go to the profile
 * through User/user_info_update: the address and the postal code are sent encrypted, one after
 * the other (ShippingParseCallback, ShippingPayloadCallback), and ShippingSubmitCallback handles
 * the reply.
 */
public final class ShippingSubmitAction extends DebouncedClickListener {
    public final DialogHelper host;
    public final AddressFormBinding binding;
    public final AppConfig appConfig;
    public final Dialog dialog;
    public final AppText appText;
    public final boolean addressComplete;
    public final NativeStringParser parser;
    public final OnlineDAO onlineDao;

    public ShippingSubmitAction(DialogHelper host, AddressFormBinding binding, AppConfig appConfig, Dialog dialog, AppText appText,
                                boolean addressComplete, NativeStringParser parser, OnlineDAO onlineDao) {
        this.host = host;
        this.binding = binding;
        this.appConfig = appConfig;
        this.dialog = dialog;
        this.appText = appText;
        this.addressComplete = addressComplete;
        this.parser = parser;
        this.onlineDao = onlineDao;
    }

    @Override
    public final void onDebouncedClick() {
        String name = binding.editTextName.getText().toString().trim();
        String phone = binding.editTextPhone.getText().toString().trim();
        String province = binding.spinnerProvince.getSelectedItemStringData().trim();
        String city = binding.spinnerCity.getSelectedItemStringData().trim();
        String address = binding.editTextAddress.getText().toString().trim();
        String postalCode = binding.editTextPostalCode.getText().toString().trim();
        boolean postalCodeRequired = appConfig.getEditProfilePostalCodeFieldIntensity().equals("2");
        // Messages go on the dialog's own window so they show above it.
        View anchor = dialog.getWindow().getDecorView();
        if (name.equals("") || phone.equals("") || province.equals("") || city.equals("") || address.equals("")
                || (postalCodeRequired && postalCode.equals(""))) {
            AppUtils.showSnackbar(appConfig, host.activity, anchor, appText.getFieldsCantBeEmpty());
            return;
        }
        if (!AppUtils.isValidPhone(binding.editTextPhone)) {
            AppUtils.showSnackbar(appConfig, host.activity, anchor, appText.getPhoneIsWrong());
            return;
        }
        binding.saveText.setVisibility(View.GONE);
        binding.saveLoading.setVisibility(View.VISIBLE);

        ShippingDataObject shippingData = new ShippingDataObject();
        shippingData.setShippingName(name);
        shippingData.setShippingPhone(AppUtils.normalizePhone(phone));
        shippingData.setShippingProvince(province);
        shippingData.setShippingCity(city);
        shippingData.setShippingAddress(address);
        shippingData.setShippingPostalCode(postalCode);

        // The profile's national code is not part of this form, so none is sent (district null).
        parser.encryptAsync(address, new ShippingParseCallback(host, parser, postalCode, onlineDao, province, city, null,
                address, postalCode, shippingData, dialog, name));
    }
}
