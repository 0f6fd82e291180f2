/*
 * Builds and shows a dialog for entering or changing the shipping receiver and address when a
 * debounced click reaches it. Saved shipping data from the owning fragment's store is copied into
 * a DialogHelper, which then serves as the shared state for the dismiss handler, the province
 * selection listener and the submit action. The form is themed from the app configuration and
 * filled with the saved values. Province names come from a bundled JSON asset, and city names come
 * from a second asset filtered by the saved province. When no shipping data exists, only a message
 * is shown and no dialog is built.
 */
package app.cart.shipping;

import app.layout.AddressFormBinding;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import eferdowsi.app.R;

import app.fonts.FontManager;
import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.activities.DialogDirection;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.DialogDismissAction;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.PromptDismissHandler;
import ir.almelix.mpapp.libraries.ProvinceSelectionListener;
import ir.almelix.mpapp.libraries.ShippingSubmitAction;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.City;
import ir.almelix.mpapp.models.Province;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.ShippingDataObject;

import java.util.List;

/**
 * Click handler that opens the shipping editor; DebouncedClickListener calls onDebouncedClick
 * instead of a plain onClick.
 */
public final class EditShippingDialog extends DebouncedClickListener {
    /**
     * Fragment whose binding, activity, shipping store, root config, DAO, parser and address state
     * are all read afresh on every click, so the dialog always reflects the current saved data.
     */
    public final CartShippingFragment owner;
    public EditShippingDialog(CartShippingFragment owner) { this.owner = owner; }

    @Override
    public final void onDebouncedClick() {
    // A new helper is created per click, so province and city lists and saved values from an
    // earlier opening are not carried over through this object.
    DialogHelper dialogHelper = new DialogHelper(this.owner.binding.rootView, this.owner.cartActivity, this.owner.shippingStore, this.owner.rootConfig);
    ShippingDataObject shippingData = this.owner.shippingStore.getShippingData();
    // Decides wording only: true gives the "change" title and "submit changes" button, false gives
    // the "add" title and "submit new address" button; it is also handed to the submit action.
    boolean addressComplete = this.owner.addressComplete;
    OnlineDAO onlineDAO = this.owner.onlineDao;
    NativeStringParser nativeStringParser = this.owner.nativeStringParser;

    // Callback wrapping this click handler, stored on the helper so collaborators holding the
    // helper can reach it.
    dialogHelper.listener = new ShippingDataCallback(this);
    Dialog dialog;
    RootConfig rootConfig = dialogHelper.rootConfig;
    AppConfig appConfig = rootConfig.getAppConfig();
    AppText appText = rootConfig.getAppText();
    rootConfig.getUserObject();

    AppCompatActivity activity = dialogHelper.activity;

    // Everything below depends on saved data; a null result skips the whole build and falls
    // through to the message at the end.
    if (shippingData != null) {
        // The helper's generic text slots carry the saved fields: title is the name, message the
        // phone, positiveText the province, negativeText the city, neutralText the address and
        // hint the postal code; later steps read them back by these slot names.
        dialogHelper.title = shippingData.getShippingName();
        dialogHelper.message = shippingData.getShippingPhone();
        dialogHelper.positiveText = shippingData.getShippingProvince();
        dialogHelper.negativeText = shippingData.getShippingCity();
        dialogHelper.neutralText = shippingData.getShippingAddress();
        dialogHelper.hint = shippingData.getShippingPostalCode();

        int layout = R.layout.dialog_almelix_edit_shipping_data;

        String type = appConfig.getDialogType();
        // Theme depends on both the configured dialog type and the helper's dark-theme flag.
        int themeResId = AppUtils.getDialogTheme(type, dialogHelper.isDarkTheme);

        // Inflated without a parent because the view is attached to the dialog later through
        // setContentView.
        View view = activity.getLayoutInflater().inflate(layout, null, false);

        AddressFormBinding binding = AddressFormBinding.bind(view);
        LinearLayout root = binding.rootView;


            // Only the exact type "bottom" gives a bottom sheet; any other value, including an
            // empty one, gives a plain dialog.
            if (type.equals("bottom")) {
                dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(activity, themeResId);
            } else {
                dialog = new Dialog(activity, themeResId);
            }
            dialog.setContentView(root);
            dialog.setCancelable(true);
            // Keeps the soft keyboard hidden when the dialog first appears, even though the form
            // starts with text fields.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            // Plain dialogs are stretched to full width with content height; bottom sheets keep
            // their own sizing.
            if (!type.equals("bottom")){
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }

        String itemTypeTitle1 = appConfig.getFontOfAppEnvironment();
        FontManager typefaceLoader1 = dialogHelper.typefaceLoader;
        Typeface itemTypeface1 = typefaceLoader1.getTypeface(itemTypeTitle1, true);
        TextView title = binding.title;


        title.setTypeface(itemTypeface1);
        title.setTextColor(AppUtils.adjustColor(5, activity, appConfig.getAppEnvironmentHeaderTextsColor(),
                dialogHelper.isDarkTheme));

        // Title text is picked from the app texts by address state, then hidden when that
        // configured text is blank after trimming.
        if (addressComplete) {
            title.setText(appText.getChangeAddressAndReceiver());
        } else {
            title.setText(appText.getAddAddressAndReceiver());
        }
        if (title.getText().toString().trim().equals("")) {
            title.setVisibility(View.GONE);
        }
        IconicsImageView closeIcon = binding.close;


        // A blank icon code hides the close icon, but the icon, tint and click action are still
        // set so the view stays fully configured.
        if (appConfig.getDialogCloseIconCode().trim().equals("")) {
            closeIcon.setVisibility(View.GONE);
        }
        closeIcon.setIcon(AppUtils.iconFromCode(appConfig.getDialogCloseIconCode()));
        closeIcon.setColorFilter(AppUtils.parseColor(appConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);

        // Tapping the close icon dismisses the dialog; any dismissal, including back or outside
        // tap since the dialog is cancelable, goes through the helper's dismiss handler.
        closeIcon.setOnClickListener(new DialogDismissAction(dialog));
        dialog.setOnDismissListener(new PromptDismissHandler(dialogHelper));
        binding.rootView.setBackground(AppUtils.dialogBackground(activity, appConfig, dialogHelper.isDarkTheme));

        IconicsImageView required1 = binding.requiredStarProvince;
        IconicsImageView required2 = binding.requiredStarCity;
        IconicsImageView required3 = binding.requiredStarAddress;
        // Province, city and address are always marked required; name and phone stars get a tint
        // below but their visibility is left to the layout.
        required1.setVisibility(View.VISIBLE);
        required2.setVisibility(View.VISIBLE);
        required3.setVisibility(View.VISIBLE);
        LinearLayout root4 = binding.rootPostalCode;

        // Postal code field setting: "0" hides the whole postal code row, "2" shows its required
        // star, and any other value such as "1" leaves the row visible with the star as the layout
        // defines it.
        if (appConfig.getEditProfilePostalCodeFieldIntensity().equals("0")) {
            root4.setVisibility(View.GONE);
        } else if (appConfig.getEditProfilePostalCodeFieldIntensity().equals("2")) {
            binding.requiredStarPostalCode.setVisibility(View.VISIBLE);
        }
        CardView card = binding.saveCard;
        card.setCardBackgroundColor(AppUtils.parseColor(appConfig.getEditProfileSaveBtnColor()));
        // Card radius comes from a config string in dp, for example "8" becomes 8 dp converted to
        // pixels for the current screen density.
        int cardCornerRadius = AppUtils.dpToPx(AppUtils.toInt(appConfig.getAppEnvironmentCardRadius()));
        card.setRadius(cardCornerRadius);

        TextView saveText = binding.saveText;
        FontManager typefaceLoader2 = dialogHelper.typefaceLoader;
        Typeface saveTextFont = typefaceLoader2.getTypeface(appConfig.getFontOfAppEnvironment(), false);
        saveText.setTypeface(saveTextFont);
        saveText.setTextColor(AppUtils.parseColor(appConfig.getEditProfileSaveBtnTextColor()));
        // Button caption follows the same address-state choice as the title.
        if (addressComplete) saveText.setText(appText.getSubmitChanges());
        else saveText.setText(appText.getSubmitNewAddress());

        AVLoadingIndicatorView loadingView = binding.saveLoading;
        // Loading indicator shares the button text color so it reads on the same background; it
        // starts hidden until the submit action shows it.
        loadingView.setIndicatorColor(AppUtils.parseColor(appConfig.getEditProfileSaveBtnTextColor()));
        loadingView.setIndicator(appConfig.getLoadingModel());
        loadingView.setVisibility(View.GONE);

        TextView nameLabel = binding.titleName;
        TextView phoneLabel = binding.titlePhone;
        TextView provinceLabel = binding.titleProvince;
        TextView cityLabel = binding.titleCity;
        TextView postalAddressLabel = binding.titleAddress;
        TextView postalCodeLabel = binding.titlePostalCode;

        String fontFamily = appConfig.getFontOfAppEnvironment();
        FontManager typefaceLoader = dialogHelper.typefaceLoader;
        // One regular-weight typeface is used for all field labels, while the dialog title above
        // asks the loader for the bold variant.
        Typeface mainFont = typefaceLoader.getTypeface(fontFamily, false);


        postalCodeLabel.setTypeface(mainFont);
        postalAddressLabel.setTypeface(mainFont);
        cityLabel.setTypeface(mainFont);
        provinceLabel.setTypeface(mainFont);
        phoneLabel.setTypeface(mainFont);
        nameLabel.setTypeface(mainFont);
        nameLabel.setTextColor(AppUtils.adjustColor(5, activity, appConfig.getEditProfileHeaderTextColor(),
                dialogHelper.isDarkTheme));

        phoneLabel.setTextColor(AppUtils.adjustColor(5, activity, appConfig.getEditProfileHeaderTextColor(),
                dialogHelper.isDarkTheme));

        provinceLabel.setTextColor(AppUtils.adjustColor(5, activity, appConfig.getEditProfileHeaderTextColor(),
                dialogHelper.isDarkTheme));

        cityLabel.setTextColor(AppUtils.adjustColor(5, activity, appConfig.getEditProfileHeaderTextColor(),
                dialogHelper.isDarkTheme));

        postalAddressLabel.setTextColor(AppUtils.adjustColor(5, activity, appConfig.getEditProfileHeaderTextColor(),
                dialogHelper.isDarkTheme));

        postalCodeLabel.setTextColor(AppUtils.adjustColor(5, activity, appConfig.getEditProfileHeaderTextColor(),
                dialogHelper.isDarkTheme));
        nameLabel.setText(appText.getName());
        phoneLabel.setText(appText.getPhone());
        provinceLabel.setText(appText.getProvince());
        cityLabel.setText(appText.getCity());
        postalAddressLabel.setText(appText.getPostalAddress());
        postalCodeLabel.setText(appText.getPostalCode());


        // Same drawable instance is set on the name, postal code and phone inputs and on both
        // spinners, so changing it later changes all of them together.
        GradientDrawable generalInputBg = new GradientDrawable();
        generalInputBg.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        generalInputBg.setStroke(AppUtils.dpToPx(2), AppUtils.adjustFieldColor(appConfig, activity, dialogHelper.isDarkTheme, appConfig.getEditProfileFieldsBgColor(), 3));


        GradientDrawable addressSidesOnly = new GradientDrawable();
        addressSidesOnly.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        addressSidesOnly.setStroke(AppUtils.dpToPx(2), AppUtils.adjustFieldColor(appConfig, activity, dialogHelper.isDarkTheme, appConfig.getEditProfileFieldsBgColor(), 3));


        GradientDrawable disableInputBg = new GradientDrawable();
        disableInputBg.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        disableInputBg.setColor(AppUtils.adjustFieldColor(appConfig, activity, dialogHelper.isDarkTheme, appConfig.getEditProfileLockedFieldsBgColor(), 4));


        EditText nameInput = binding.editTextName;
        EditText addressInput = binding.editTextAddress;
        EditText postalCodeInput = binding.editTextPostalCode;
        EditText phoneInput = binding.editTextPhone;
        nameInput.setBackground(generalInputBg);
        addressInput.setBackground(addressSidesOnly);
        postalCodeInput.setBackground(generalInputBg);
        phoneInput.setBackground(generalInputBg);

        nameInput.setTypeface(typefaceLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        addressInput.setTypeface(typefaceLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        postalCodeInput.setTypeface(typefaceLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        phoneInput.setTypeface(typefaceLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));


        // Province spinner: base text, not-selected text and selected text colors are each
        // adjusted for the dark-theme flag from the configured field colors.
        AlmelixSpinner provinceSpinner = binding.spinnerProvince;

        provinceSpinner.setBackground(generalInputBg);


        provinceSpinner.setTextColor(AppUtils.adjustColor(4, activity,
                appConfig.getEditProfileFieldsTextColor(), dialogHelper.isDarkTheme));
        provinceSpinner.setNotSelectedItemTextColor(AppUtils.adjustColor(1, activity,
                appConfig.getEditProfileFieldsHintColor(), dialogHelper.isDarkTheme));
        provinceSpinner.setSelectedItemTextColor(AppUtils.adjustColor(5, activity,
                appConfig.getEditProfileFieldsTextColor(), dialogHelper.isDarkTheme));

        provinceSpinner.setTypeface(typefaceLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));

        AlmelixSpinner citySpinner = binding.spinnerCity;
        citySpinner.setBackground(generalInputBg);


        citySpinner.setTextColor(AppUtils.adjustColor(4, activity,
                appConfig.getEditProfileFieldsTextColor(), dialogHelper.isDarkTheme));

        citySpinner.setNotSelectedItemTextColor(AppUtils.adjustColor(1, activity,
                appConfig.getEditProfileFieldsHintColor(), dialogHelper.isDarkTheme));


        citySpinner.setTypeface(typefaceLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));

        nameInput.setTextColor(AppUtils.adjustColor(4, activity,
                appConfig.getEditProfileFieldsTextColor(), dialogHelper.isDarkTheme));

        addressInput.setTextColor(AppUtils.adjustColor(4, activity,
                appConfig.getEditProfileFieldsTextColor(), dialogHelper.isDarkTheme));

        postalCodeInput.setTextColor(AppUtils.adjustColor(4, activity,
                appConfig.getEditProfileFieldsTextColor(), dialogHelper.isDarkTheme));

        phoneInput.setTextColor(AppUtils.adjustColor(4, activity,
                appConfig.getEditProfileFieldsTextColor(), dialogHelper.isDarkTheme));

        IconicsImageView requiredStarName = binding.requiredStarName;
        IconicsImageView requiredStarPostalCode = binding.requiredStarPostalCode;
        IconicsImageView requiredStarPhone = binding.requiredStarPhone;


        requiredStarName.setColorFilter(AppUtils.parseColor(appConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        required1.setColorFilter(AppUtils.parseColor(appConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        required2.setColorFilter(AppUtils.parseColor(appConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        required3.setColorFilter(AppUtils.parseColor(appConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        requiredStarPostalCode.setColorFilter(AppUtils.parseColor(appConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);
        requiredStarPhone.setColorFilter(AppUtils.parseColor(appConfig.getAppRequiredStarColor()), PorterDuff.Mode.SRC_IN);


        // Name and phone are filled straight from the saved data copied into the helper.
        binding.editTextName.setText(dialogHelper.title);
        binding.editTextPhone.setText(dialogHelper.message);

        // Provinces are read and parsed from the asset on every opening; their names are appended
        // in file order to the helper's pending list, which feeds the province spinner.
        String provincesData = AppUtils.readAsset(activity, "provinces.json");
        List<Province> provinces = Province.fromJsonArray(provincesData);

        for (Province p : provinces) {
            dialogHelper.pendingItems.add(p.getName());
        }

        // Spinner receives the helper's navigator, the root view and activity, the province names
        // and the localized "province" label.
        binding.spinnerProvince.setup(dialogHelper.navigator, dialogHelper.rootConfig, binding.rootView,
                dialogHelper.activity, dialogHelper.pendingItems, appText.getProvince(), "",
                dialogHelper.isDarkTheme);


        // Preload the cities of the already saved province
        if (!dialogHelper.positiveText.trim().equals("")) {
            // Saved province name is mapped to its id by looking it up in the parsed province
            // list, so the city list can be filtered by id.
            int provinceId = DialogHelper.findProvinceId(dialogHelper.positiveText, provinces);

            // City list is emptied before refilling so only cities of the saved province appear.
            dialogHelper.selectedItems.clear();

            String citiesJsonData = AppUtils.readAsset(activity, "cities.json");

            dialogHelper.cities = City.fromJsonArray(citiesJsonData);
            // Keeps only cities whose province id matches, in asset order; for example, if the
            // saved province maps to id 3, just the cities with getProvinceId() equal to 3 are
            // added.
            for (int i = 0; i < dialogHelper.cities.size(); ++i) {
                if (dialogHelper.cities.get(i).getProvinceId() == provinceId) {
                    dialogHelper.selectedItems.add(dialogHelper.cities.get(i).getName());
                }
            }

            // Shows the saved province name as the spinner's current text.
            binding.spinnerProvince.setHardCodedStringData(dialogHelper.positiveText);

        }


        // Set up after the preload above, so when a province is saved the city spinner starts with
        // that province's cities.
        binding.spinnerCity.setup(dialogHelper.navigator, dialogHelper.rootConfig, binding.rootView,
                dialogHelper.activity, dialogHelper.selectedItems, appText.getCity(), "",
                dialogHelper.isDarkTheme);

        String noProv = appText.getPleaseSelectProvinceFirst();
        // Text shown when the city list has nothing to offer, asking the user to pick a province
        // first.
        binding.spinnerCity.setMessageWhenListIsEmpty(noProv);
        // Saved city is shown only when it is not blank after trimming.
        if (!dialogHelper.negativeText.trim().equals("")) {
            binding.spinnerCity.setHardCodedStringData(dialogHelper.negativeText);
        }
        // Province selection handling is attached after the saved values are in place and gets the
        // same parsed province list and the form binding.
        binding.spinnerProvince.setOnSpinnerItemSelect(new ProvinceSelectionListener(dialogHelper, provinces, binding));
        binding.editTextAddress.setText(dialogHelper.neutralText);

        binding.editTextPostalCode.setText(dialogHelper.hint);


        // Submit action gets the helper, form binding, config, texts, dialog, address state,
        // parser and DAO, so saving uses the values in the form rather than the ones copied in
        // here.
        ShippingSubmitAction submitAction = new ShippingSubmitAction(dialogHelper, binding, appConfig, dialog, appText,
                addressComplete, nativeStringParser, onlineDAO);
        card.setOnClickListener(submitAction);

        if (dialog.getWindow() != null) {
            // Only the exact value "rtl" gives right-to-left layout; every other value gives
            // left-to-right.
            if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                DialogDirection.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_RTL);
            } else {
                DialogDirection.setDialogLayoutDirection(dialog, View.LAYOUT_DIRECTION_LTR);
            }

        }
        // Shown only after every view, listener and direction has been set.
        dialog.show();

    } else AppUtils.showMessage(dialogHelper.activity, "shippingObject is Null");

}
}
