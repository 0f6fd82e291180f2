/*
 * Drives the cart's "address and shipping" step. onCreate loads the stored root config, its app
 * config and texts, and the theme flag. onCreateView then styles every view from those values,
 * shows a loading state, and asks OnlineDAO for the config with the session token, passing this
 * fragment to AddressLoadCallback. updateAddressSection picks which address to show: the stored
 * shipping record or the user profile. It can copy the profile into the shipping store, and once
 * an address exists it calls buildShippingMethods. buildShippingMethods filters the shipping
 * methods by the address and renders one checkable row per method. It keeps
 * cartActivity.shippingCost and shippingMethodChecked in step with the single checked row.
 */
package app.cart.shipping;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.TransitionManager;

import app.account.EnvironmentTextColor;
import androidx.core.widget.CompoundButtonCompat;
import app.fonts.FontManager;
import app.layout.CartShippingBinding;
import session.SessionManager;
import storage.ThemePreferences;
import app.widget.DebouncedClickListener;

import eferdowsi.app.R;

import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.activities.ButtonTextColorBinder;
import ir.almelix.mpapp.activities.CardColorBinder;
import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.activities.EnvironmentFont;
import ir.almelix.mpapp.activities.CurrencyIconBinder;
import ir.almelix.mpapp.activities.ViewUtils;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.ShippingCostObject;
import ir.almelix.mpapp.models.ShippingDataObject;
import ir.almelix.mpapp.models.ShippingMethodsItem;
import ir.almelix.mpapp.models.UserObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The host must be a CartActivity, because onCreate casts getActivity() to it; any other host
 * fails with a ClassCastException there.
 */
public class CartShippingFragment extends Fragment {

    public FragmentActivity        activity;
    public CartShippingBinding     binding;
    /**
     * Supplies the root config and token, and holds the persisted shipping record that
     * hasShippingAddress, buildShippingMethods and updateAddressSection read and saveUserAddress
     * writes.
     */
    public SessionManager          shippingStore;
    public ThemePreferences        sessionPrefs;
    public FontManager textStyleHelper;
    /**
     * addressComplete is set to true by updateAddressSection only when an address is available.
     * shippingMethodChecked tracks whether one method row is currently checked.
     */
    public boolean                 isDarkTheme, addressComplete = false, shippingMethodChecked = false;
    /**
     * Snapshot loaded in onCreate; the user profile and the shipping method list are read from it.
     */
    public RootConfig              rootConfig;
    public OnlineDAO               onlineDao;
    public CartActivity            cartActivity;
    public LayoutInflater          layoutInflater;
    /**
     * Assigned only inside the OnlineDAO completion callback, so it stays null until that callback
     * has run.
     */
    public NativeStringParser      nativeStringParser;
    public AppConfig               appConfig;
    public AppText                 appText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both references point at the same host. cartActivity is kept separately to reach the
        // activity's own fields (binding, currentStep, shippingCost, stage).
        cartActivity    = (CartActivity) getActivity();
        activity        = getActivity();
        shippingStore   = new SessionManager(activity);
        sessionPrefs    = new ThemePreferences(activity);
        textStyleHelper    = new FontManager(activity);
        // Used later by buildShippingMethods to inflate each method row.
        layoutInflater  = (cartActivity).getLayoutInflater();
        // Every value read in onCreateView comes from this config, so onCreate must have finished
        // first; the fragment lifecycle guarantees that order.
        rootConfig      = shippingStore.loadRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText   = rootConfig.getAppText();
        // Read once here and passed to every color helper below.
        isDarkTheme           = sessionPrefs.isDarkTheme();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CartShippingBinding.inflate(inflater, container, false);
        // Records on the host activity that the shipping step is the one displayed.
        cartActivity.currentStep = "shipping";

        cartActivity.binding.headerTitle.setText(appText.getAddressAndShipping());
        // The page background and the totals area get the same color from one helper call with
        // identical arguments.
        binding.background.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, activity, isDarkTheme, "#ffffff", 4));
        binding.totalLayoutBackground.setBackgroundColor(AppUtils.getBackgroundColor(appConfig, activity, isDarkTheme, "#ffffff", 4));

        binding.shippingHeaderIcon.setIcon(AppUtils.getIcon(appConfig.getCartShippingHeaderIcon()));
        // SRC_IN keeps the icon's shape and replaces its pixels with the configured color.
        binding.shippingHeaderIcon.setColorFilter(AppUtils.parseColor(appConfig.getCartShippingHeaderIconColor()), PorterDuff.Mode.SRC_IN);
        binding.shippingHeader.setText(appText.getAddressAndReceiver());


        EnvironmentTextColor.applyTextColor(appConfig, 5, activity, isDarkTheme, binding.shippingHeader);
        EnvironmentFont.applyFont(appConfig, textStyleHelper, true , binding.shippingHeader);
        EnvironmentFont.applyFont(appConfig, textStyleHelper, false , binding.infoAddressText);
        EnvironmentTextColor.applyTextColor(appConfig, 4, activity, isDarkTheme, binding.infoAddressText);
        binding.infoAddressLoading.setIndicator(appConfig.getLoadingModel());
        ViewUtils.setLoadingColor(appConfig, binding.infoAddressLoading);
        binding.infoAddressIcon.setIcon(AppUtils.getIcon(appConfig.getCartNoAddressHeaderIcon()));
        binding.infoAddressIcon.setColorFilter(AppUtils.parseColor(appConfig.getCartNoAddressHeaderIconColor()), PorterDuff.Mode.SRC_IN);


        EnvironmentFont.applyFont(appConfig, textStyleHelper, false , binding.provinceTitle);
        // Title labels use getTextColor with the transparent text color, while the value fields
        // below use applyTextColor; titles and values are styled as two separate groups.
        binding.provinceTitle.setTextColor(AppUtils.getTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
        binding.provinceTitle.setText(appText.getProvince() + ": ");
        EnvironmentFont.applyFont(appConfig, textStyleHelper, false , binding.cityTitle);
        binding.cityTitle.setTextColor(AppUtils.getTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
        binding.cityTitle.setText(appText.getCity() + ": ");
        EnvironmentFont.applyFont(appConfig, textStyleHelper, false , binding.addressTitle);
        binding.addressTitle.setTextColor(AppUtils.getTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
        binding.addressTitle.setText(appText.getPostalAddress() + ": ");
        EnvironmentFont.applyFont(appConfig, textStyleHelper, false , binding.provinceData);
        EnvironmentTextColor.applyTextColor(appConfig, 5, activity, isDarkTheme, binding.provinceData);
        EnvironmentFont.applyFont(appConfig, textStyleHelper, false , binding.cityData);
        EnvironmentTextColor.applyTextColor(appConfig, 5, activity, isDarkTheme, binding.cityData);
        EnvironmentFont.applyFont(appConfig, textStyleHelper, false , binding.addressData);
        EnvironmentTextColor.applyTextColor(appConfig, 5, activity, isDarkTheme, binding.addressData);
        EnvironmentFont.applyFont(appConfig, textStyleHelper, false , binding.receiverTitle);
        binding.receiverTitle.setTextColor(AppUtils.getTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
        binding.receiverTitle.setText(appText.getReceiver() + ": ");
        EnvironmentFont.applyFont(appConfig, textStyleHelper, false , binding.phoneTitle);
        binding.phoneTitle.setTextColor(AppUtils.getTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
        binding.phoneTitle.setText(appText.getReceiverPhone() + ": ");
        EnvironmentFont.applyFont(appConfig, textStyleHelper, true , binding.receiverData);
        EnvironmentTextColor.applyTextColor(appConfig, 5, activity, isDarkTheme, binding.receiverData);
        EnvironmentFont.applyFont(appConfig, textStyleHelper, false , binding.phoneData);
        EnvironmentTextColor.applyTextColor(appConfig, 5, activity, isDarkTheme, binding.phoneData);
        EnvironmentFont.applyFont(appConfig, textStyleHelper, false , binding.postalCodeTitle);
        binding.postalCodeTitle.setTextColor(AppUtils.getTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
        binding.postalCodeTitle.setText(appText.getPostalCode() + ": ");
        EnvironmentFont.applyFont(appConfig, textStyleHelper, false , binding.postalCodeData);
        EnvironmentTextColor.applyTextColor(appConfig, 5, activity, isDarkTheme, binding.postalCodeData);

        CardColorBinder.applyCardBackgroundColor(appConfig, binding.gotoNextCard);
        // The continue card takes its radius from AppStyleProvider, while the address button below
        // converts the card radius with AppUtils.toPx.
        binding.gotoNextCard.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        EnvironmentFont.applyFont(appConfig, textStyleHelper, true , binding.gotoNextText);
        ButtonTextColorBinder.applyButtonTextColor(appConfig, binding.gotoNextText);
        binding.gotoNextText.setText(appText.getConfirmAndContinue());


        CardColorBinder.applyCardBackgroundColor(appConfig, binding.addressChangesBtn);
        binding.addressChangesBtn.setRadius(AppUtils.toPx(appConfig.getAppEnvironmentCardRadius()));
        ButtonTextColorBinder.applyButtonTextColor(appConfig, binding.addressChangesBtnText);
        EnvironmentFont.applyFont(appConfig, textStyleHelper, true , binding.addressChangesBtnText);

        // When the configured postal code intensity is the string "0", both the postal code label
        // and its value are hidden.
        if (appConfig.getEditProfilePostalCodeFieldIntensity().equals("0")) {
            binding.postalCodeTitle.setVisibility(View.GONE);
            binding.postalCodeData.setVisibility(View.GONE);
        }



        binding.shippingMethodIcon.setIcon(AppUtils.getIcon(appConfig.getCartShippingMethodHeaderIcon()));
        binding.shippingMethodIcon.setColorFilter(AppUtils.parseColor(appConfig.getCartNoAddressHeaderIconColor()), PorterDuff.Mode.SRC_IN);
        binding.shippingMethod.setText(appText.getShippingMethod());

        EnvironmentTextColor.applyTextColor(appConfig, 5, activity, isDarkTheme, binding.shippingMethod);
        EnvironmentFont.applyFont(appConfig, textStyleHelper, true , binding.shippingMethod);
        binding.infoShippingMethodIcon.setIcon(AppUtils.getIcon(appConfig.getCartNoShippingMethodHeaderIcon()));
        binding.infoShippingMethodIcon.setColorFilter(AppUtils.parseColor(appConfig.getCartNoShippingMethodHeaderIconColor()), PorterDuff.Mode.SRC_IN);

        EnvironmentTextColor.applyTextColor(appConfig, 5, activity, isDarkTheme, binding.infoShippingMethodText);
        EnvironmentFont.applyFont(appConfig, textStyleHelper, false , binding.infoShippingMethodText);

        // Initial state until updateAddressSection runs: the loading indicator and "loading" text
        // show in the address info box. The address details and the change button are hidden, and
        // the shipping method message is preset but hidden.
        binding.divider.setVisibility(View.VISIBLE);
        // The listener receives this fragment, so it works against the same instance whose flags
        // and bindings are set here.
        binding.gotoNextCard.setOnClickListener(new GotoNextClickListener(this));
        binding.infoAddressLoading.setVisibility(View.VISIBLE);
        binding.infoAddressIcon.setVisibility(View.GONE);
        binding.infoAddressText.setText(appText.getLoading());
        binding.infoAddressBox.setVisibility(View.VISIBLE);
        binding.addressBox.setVisibility(View.GONE);
        binding.infoShippingMethodText.setText(appText.getEnterAddressFirst());
        binding.infoShippingMethod.setVisibility(View.GONE);
        binding.addressChangesBtn.setVisibility(View.GONE);


        // The config request is sent only from onComplete, after OnlineDAO reports it is ready.
        // nativeStringParser is created just before that request. On error only a message is
        // shown, so the loading indicator set above stays visible.
        onlineDao = new OnlineDAO(appText, appConfig, activity, new OnlineDAO.CompletionListener() {
            @Override public void onComplete() {
                nativeStringParser = new NativeStringParser(cartActivity, onlineDao);
                // The result is handled by AddressLoadCallback, which gets this fragment instance
                // rather than the anonymous listener.
                onlineDao.getAppConfig( shippingStore.getToken(), new AddressLoadCallback(CartShippingFragment.this));
            }
            @Override public void onError(String errorResult) { AppUtils.showError(activity, "Error: " + errorResult); }
        });

        return binding.getRoot();
    }

    /**
     * True only when a stored shipping record exists and its name, province, city, address and
     * phone are all non-empty; the postal code is not checked. For example, a record with every
     * field filled but phone "" returns false.
     */
    public final boolean hasShippingAddress() {
        ShippingDataObject shippingDataObject = shippingStore.loadShippingData();
        if (shippingDataObject == null) {return false;}
        else {
            return !shippingDataObject.getShippingName().equals("") &&
                    !shippingDataObject.getShippingProvince().equals("") &&
                    !shippingDataObject.getShippingCity().equals("") &&
                    !shippingDataObject.getShippingAddress().equals("") &&
                    !shippingDataObject.getShippingPhone().equals("");
        }
    }

    /**
     * Same five-field test as hasShippingAddress, applied to the user profile in rootConfig; the
     * postal code again does not count.
     */
    public final boolean hasUserAddress() {
        UserObject userObject =  rootConfig.getUserObject();
        if (userObject == null) {return false;}
        else {
            return !userObject.getName().equals("") &&
                    !userObject.getProvince().equals("") &&
                    !userObject.getCity().equals("") &&
                    !userObject.getAddress().equals("") &&
                    !userObject.getPhone().equals("");
        }
    }

    /**
     * Rebuilds the method rows from scratch each time it runs, then restores the previous choice
     * if it is still offered, or otherwise selects the first row.
     */
    public final void buildShippingMethods() {
        // Local copies of rootConfig and appConfig shadow the fields with the same values.
        RootConfig rootConfig = this.rootConfig;
        ShippingDataObject shippingDataObject = shippingStore.loadShippingData();
        AppConfig appConfig = rootConfig.getAppConfig();
        List<ShippingMethodsItem> shippingMethodsItems = rootConfig.getShippingMethods();

            //--- filtering by user location
            List<ShippingMethodsItem> shippingMethodsItemsTemp = new ArrayList<>();
            // A null method list leaves the filtered list null, which leads to the "no shipping
            // method for this address" branch below.
            if (shippingMethodsItems == null) {
                shippingMethodsItemsTemp = null;
            } else {
                for (int i = 0; i < shippingMethodsItems.size(); i++) {
                    ShippingMethodsItem shippingMethod = shippingMethodsItems.get(i);
                    // "none" drops the method and "all" keeps it. Otherwise the user is local only
                    // when both the stored province and the stored city equal the store location.
                    // Local users keep "local" methods; others keep "nonlocal" or "non_local"
                    // ones, and any other value is dropped. For example, with the store at
                    // province A, city B and the address at A, C, only the non-local methods
                    // remain.
                    if (!shippingMethod.getVisibleFor().equals("none")) {
                        if (shippingMethod.getVisibleFor().equals("all")) {
                            shippingMethodsItemsTemp.add(shippingMethod);
                        } else {
                            // The stored shipping record is read only here, so it matters only for
                            // methods whose visibility is neither "all" nor "none".
                            boolean userIsLocal = shippingDataObject.getShippingProvince().equals(appConfig.getStoreLocationProvince()) && shippingDataObject.getShippingCity().equals(appConfig.getStoreLocationCity());
                            if (userIsLocal) { if (shippingMethod.getVisibleFor().equals("local")) {shippingMethodsItemsTemp.add(shippingMethod);} } else { if (shippingMethod.getVisibleFor().equals("nonlocal") || shippingMethod.getVisibleFor().equals("non_local")) {shippingMethodsItemsTemp.add(shippingMethod);} }
                        }
                    }
                }
            }

            //--- show and bind shipping methods
            if (shippingMethodsItemsTemp != null && shippingMethodsItemsTemp.size() > 0) {
                binding.infoShippingMethod.setVisibility(View.GONE);
                binding.shippingMethodsRoot.setVisibility(View.VISIBLE);
                // Clearing old rows first keeps repeated calls from stacking duplicate rows.
                binding.shippingMethodsRoot.removeAllViews();
                // Each checkbox is added once per loop pass in list order, so index i here matches
                // index i in shippingMethodsItemsTemp. The click handler and the restore loop
                // below rely on that.
                List<AppCompatCheckBox> shippingMethodsCheckBoxes = new ArrayList<>();
                for (int i = 0; i < shippingMethodsItemsTemp.size(); i++) {
                    ShippingMethodsItem shippingMethodItem = shippingMethodsItemsTemp.get(i);
                    // With a null parent the row is inflated unattached; addView below places it
                    // in shippingMethodsRoot.
                    View inflatedView = layoutInflater.inflate(R.layout.item_shipping_method, null, false);
                    AppCompatCheckBox checkbox            = inflatedView.findViewById(R.id.checkbox);
                    ImageView imageView_currencySymbol    = inflatedView.findViewById(R.id.currency_symbol);
                    ImageView imageView_currencySymbolOld = inflatedView.findViewById(R.id.currency_symbol_old);
                    View divider                          = inflatedView.findViewById(R.id.divider);
                    TextView textView_price               = inflatedView.findViewById(R.id.price);
                    TextView textView_priceOld            = inflatedView.findViewById(R.id.price_old);
                    LinearLayout priceOldLayout           = inflatedView.findViewById(R.id.price_old_layout);
                    TextView textView_shipping_description = inflatedView.findViewById(R.id.shipping_description);
                    ImageView imageView_shippingLogo      = inflatedView.findViewById(R.id.shipping_logo);
                    TextView textView_shipping_methodCode = inflatedView.findViewById(R.id.shipping_method_code);
                    TextView textView_shipping_title      = inflatedView.findViewById(R.id.shipping_title);
                    // every view of the item layout is required, the first missing one is reported
                    int missingViewId = checkbox == null ? R.id.checkbox
                            : imageView_currencySymbol == null ? R.id.currency_symbol
                            : imageView_currencySymbolOld == null ? R.id.currency_symbol_old
                            : divider == null ? R.id.divider
                            : textView_price == null ? R.id.price
                            : textView_priceOld == null ? R.id.price_old
                            : priceOldLayout == null ? R.id.price_old_layout
                            : textView_shipping_description == null ? R.id.shipping_description
                            : imageView_shippingLogo == null ? R.id.shipping_logo
                            : textView_shipping_methodCode == null ? R.id.shipping_method_code
                            : textView_shipping_title == null ? R.id.shipping_title
                            : 0;
                    // The exception aborts the whole build, leaving in place the rows already
                    // added for earlier methods.
                    if (missingViewId != 0) {
                        throw new NullPointerException("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingViewId)));
                    }
                    // The row's root view must be a LinearLayout, or this cast throws.
                    LinearLayout itemView = (LinearLayout) inflatedView;
                    final int position = i;
                    // Acts as single selection. Tapping the checked row unchecks it and clears
                    // both the flag and the cost, so no method may be chosen. Tapping another row
                    // unchecks all rows, checks this one, and rebuilds the cost from the current
                    // cartActivity.stage.
                    itemView.setOnClickListener(new DebouncedClickListener() {
                        @Override public void onDebouncedClick() {
                            if (shippingMethodsCheckBoxes.get(position).isChecked()) {
                                shippingMethodsCheckBoxes.get(position).setChecked(false);
                                shippingMethodChecked = false;
                                cartActivity.shippingCost = null;
                            } else {
                                AppUtils.clearChecked(shippingMethodsCheckBoxes);
                                shippingMethodsCheckBoxes.get(position).setChecked(true);
                                shippingMethodChecked = true;
                                cartActivity.shippingCost = AppUtils.buildShippingCost(shippingMethodItem, cartActivity.stage, appText);
                            }
                        }
                    });
                    // An empty logo string hides the image; any other value is loaded through
                    // AppUtils.
                    if (shippingMethodItem.getLogo().equals("")) {
                        imageView_shippingLogo.setVisibility(View.GONE);
                    } else {
                        imageView_shippingLogo.setVisibility(View.VISIBLE);
                        AppUtils.loadShippingLogo(cartActivity, shippingMethodItem.getLogo(), imageView_shippingLogo, appConfig, isDarkTheme);
                    }
                    shippingMethodsCheckBoxes.add(checkbox);
                    // Tints the checkbox with the main element color so the selection mark follows
                    // the app theme.
                    CompoundButtonCompat.setButtonTintList(checkbox, ColorStateList.valueOf(AppUtils.parseColor(appConfig.getMainAppElementsColor())));


                    EnvironmentTextColor.applyTextColor(appConfig, 5, activity, isDarkTheme, textView_shipping_title);
                    EnvironmentFont.applyFont(appConfig, textStyleHelper, true , textView_shipping_title);
                    textView_shipping_description.setTextColor(AppUtils.getTextColor(2, activity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
                    EnvironmentFont.applyFont(appConfig, textStyleHelper, false , textView_shipping_description);


                    textView_price.setTextColor(AppUtils.getTextColor(5, activity, appConfig.getPriceTextColor(), isDarkTheme));
                    EnvironmentFont.applyFont(appConfig, textStyleHelper, false , textView_price);
                    CurrencyIconBinder.applyCurrencyIcon(appConfig, imageView_currencySymbol);
                    imageView_currencySymbol.setColorFilter(AppUtils.getTextColor(5, activity, appConfig.getPriceTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);

                    textView_priceOld.setTextColor(AppUtils.getTextColor(3, activity, appConfig.getPriceOldTextColor(), isDarkTheme));
                    EnvironmentFont.applyFont(appConfig, textStyleHelper, false , textView_priceOld);
                    CurrencyIconBinder.applyCurrencyIcon(appConfig, imageView_currencySymbolOld);
                    imageView_currencySymbolOld.setColorFilter(AppUtils.getTextColor(3, activity, appConfig.getPriceOldTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);

                    // This first pass sets prices from the computed cost object. The block
                    // starting below rewrites the price text and the old-price row's visibility on
                    // every path, so mainly the currency icons' visibility and the old price's
                    // text and strike-through remain from here.
                    ShippingCostObject shippingCostObject = AppUtils.buildShippingCost(shippingMethodItem, cartActivity.stage, appText);
                    // When the cost object has no base amount and no base label, there is no
                    // struck price. A final amount of "0" shows the final label instead of a
                    // number and hides the currency icon.
                    if (shippingCostObject.getShippingCostAmount().equals("") && shippingCostObject.getShippingCostLabel().equals("")) {
                        priceOldLayout.setVisibility(View.GONE);
                        if (shippingCostObject.getShippingFinalCostAmount().equals("0")) {textView_price.setText(shippingCostObject.getShippingFinalCostLabel());imageView_currencySymbol.setVisibility(View.GONE);} else {textView_price.setText(AppUtils.formatPrice(appConfig, shippingMethodItem.getPrice()));}
                    } else {
                        priceOldLayout.setVisibility(View.VISIBLE);
                        // OR-ing keeps the view's existing paint flags and only adds
                        // strike-through.
                        textView_priceOld.setPaintFlags(textView_priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        if (shippingCostObject.getShippingCostAmount().equals("0")) { imageView_currencySymbolOld.setVisibility(View.GONE);textView_priceOld.setText(shippingCostObject.getShippingCostLabel());} else {textView_priceOld.setText(AppUtils.formatPrice(appConfig, shippingCostObject.getShippingCostAmount()));}
                        if (shippingCostObject.getShippingFinalCostAmount().equals("0")) { imageView_currencySymbol.setVisibility(View.GONE);textView_price.setText(shippingCostObject.getShippingFinalCostLabel());} else {textView_price.setText(AppUtils.formatPrice(appConfig, shippingCostObject.getShippingFinalCostAmount()));}
                    }
                    // An empty or "0" price is treated as no charge. Methods whose code contains
                    // "pay_at_des" show the pay-at-destination text, or show "free" over a struck
                    // pay-at-destination when a free-shipping minimum is set and reached. For
                    // example, minimum "500" with stage 600 gives 500 <= 600, so "free" is shown.
                    // All other zero-price methods show "free".
                    if (shippingMethodItem.getPrice().equals("") || shippingMethodItem.getPrice().equals("0")) {
                        if (shippingMethodItem.getMethodCode().contains("pay_at_des")) {
                            if (shippingMethodItem.getFreeShippingMinimum().equals("") || shippingMethodItem.getFreeShippingMinimum().equals("0")) { priceOldLayout.setVisibility(View.GONE);textView_price.setText(appText.getPayAtDes());imageView_currencySymbol.setVisibility(View.GONE);} else { if (AppUtils.parsePrice(shippingMethodItem.getFreeShippingMinimum()) <= cartActivity.stage) { priceOldLayout.setVisibility(View.VISIBLE);textView_price.setText(appText.getFree());imageView_currencySymbol.setVisibility(View.GONE);textView_priceOld.setPaintFlags(textView_priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);textView_priceOld.setText(appText.getPayAtDes());imageView_currencySymbolOld.setVisibility(View.GONE);} else { priceOldLayout.setVisibility(View.GONE);textView_price.setText(appText.getPayAtDes());imageView_currencySymbol.setVisibility(View.GONE);}
                            }
                        } else {
                            textView_price.setText(appText.getFree());
                            imageView_currencySymbol.setVisibility(View.GONE);
                            priceOldLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Priced methods: with no free-shipping minimum the formatted price shows.
                        // Otherwise, reaching the minimum shows "free" above the struck original
                        // price. For example, price "30", minimum "200" and stage 150 give 200 >
                        // 150, so 30 is shown and the old-price row is hidden.
                        if (shippingMethodItem.getFreeShippingMinimum().equals("") || shippingMethodItem.getFreeShippingMinimum().equals("0")) {
                            priceOldLayout.setVisibility(View.GONE);
                            textView_price.setText(AppUtils.formatPrice(appConfig, shippingMethodItem.getPrice()));
                        } else {
                            if (AppUtils.parsePrice(shippingMethodItem.getFreeShippingMinimum()) <= cartActivity.stage) {
                                priceOldLayout.setVisibility(View.VISIBLE);
                                textView_price.setText(appText.getFree());
                                imageView_currencySymbol.setVisibility(View.GONE);
                                textView_priceOld.setText(AppUtils.formatPrice(appConfig, shippingMethodItem.getPrice()));
                                textView_priceOld.setPaintFlags(textView_priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                // Set visible explicitly because the first pass may have hidden
                                // this icon.
                                imageView_currencySymbolOld.setVisibility(View.VISIBLE);
                            } else {
                                priceOldLayout.setVisibility(View.GONE);
                                textView_price.setText(AppUtils.formatPrice(appConfig, shippingMethodItem.getPrice()));
                            }
                        }
                    }
                    textView_shipping_title.setText(shippingMethodItem.getName());
                    textView_shipping_description.setText(shippingMethodItem.getDescription());
                    binding.shippingMethodsRoot.addView(itemView);
                }
                // Keeps an earlier choice when a visible method has the same code as
                // cartActivity.shippingCost: that row is checked and the method returns, leaving
                // the cost object as it was.
                if (cartActivity.shippingCost != null) {
                    for (int i = 0; i < shippingMethodsItemsTemp.size(); i++) {
                        if (shippingMethodsItemsTemp.get(i).getMethodCode().equals(cartActivity.shippingCost.getShippingCode())) {
                            shippingMethodsCheckBoxes.get(i).setChecked(true);
                            shippingMethodChecked = true;
                            return;
                        }
                    }
                }
                // If no earlier choice matched, the first row is selected and its cost replaces
                // cartActivity.shippingCost. A method chosen for a previous address that is no
                // longer offered is therefore replaced here.
                if (shippingMethodsItemsTemp.size() > 0) {
                    shippingMethodsCheckBoxes.get(0).setChecked(true);
                    shippingMethodChecked = true;
                    cartActivity.shippingCost = AppUtils.buildShippingCost(shippingMethodsItemsTemp.get(0), cartActivity.stage, appText);
                }
            } else {
                // With no methods for this address, only the message is shown.
                // shippingMethodChecked and shippingCost are cleared so no earlier choice remains.
                shippingMethodChecked = false;
                cartActivity.shippingCost = null;
                binding.shippingMethodsRoot.setVisibility(View.GONE);
                binding.infoShippingMethod.setVisibility(View.VISIBLE);
                binding.infoShippingMethodText.setText(appText.getThereIsNoShippingMethodForThisAddress());
                binding.infoShippingMethodIcon.setVisibility(View.VISIBLE);
                binding.infoShippingMethodText.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Copies the profile's name, province, city, address, phone and postal code into a new
     * shipping record, stores it as JSON, and replaces whatever record was stored before.
     */
    public final void saveUserAddress(UserObject userObject) {
        ShippingDataObject shippingDataObject = new ShippingDataObject();
        shippingDataObject.setShippingName(userObject.getName());
        shippingDataObject.setShippingProvince(userObject.getProvince());
        shippingDataObject.setShippingCity(userObject.getCity());
        shippingDataObject.setShippingAddress(userObject.getAddress());
        shippingDataObject.setShippingPhone(userObject.getPhone());
        shippingDataObject.setShippingPostalCode(userObject.getPostalCode());
        String shippingDataObjectJson = shippingDataObject.toJson();
        shippingStore.saveShippingData(shippingDataObjectJson);
    }

    /**
     * The parameter named dialog is the fragment itself; every view and field is reached through
     * it. The transition starts before any visibility change so the changes that follow are
     * animated inside the background view.
     */
    public static void updateAddressSection(CartShippingFragment dialog) {
        TransitionManager.beginDelayedTransition(dialog.binding.background, null);
        dialog.binding.infoAddressLoading.setVisibility(View.GONE);
        dialog.binding.infoAddressBox.setVisibility(View.GONE);
        dialog.binding.addressChangesBtn.setVisibility(View.VISIBLE);
        // With neither a complete stored record nor a complete profile, the no-address message and
        // the "add" button text are shown. A record is still persisted: a copy of the incomplete
        // profile when one exists, or all-empty fields otherwise. Either way, the saved record
        // fails hasShippingAddress, because the same five fields are copied.
        if (!dialog.hasShippingAddress() && !dialog.hasUserAddress()) {
            dialog.binding.infoShippingMethod.setVisibility(View.VISIBLE);
            dialog.binding.infoAddressBox.setVisibility(View.VISIBLE);
            dialog.binding.infoAddressText.setText(dialog.appText.getNoAddressSubmitted());
            dialog.binding.infoAddressIcon.setVisibility(View.VISIBLE);
            dialog.binding.infoAddressText.setVisibility(View.VISIBLE);
            dialog.binding.addressChangesBtnText.setText(dialog.appText.getAddAddressAndReceiver());
            dialog.binding.addressBox.setVisibility(View.GONE);
            UserObject userObject = dialog.rootConfig.getUserObject();
            if (userObject != null) {
                dialog.saveUserAddress(userObject);
            } else {
                ShippingDataObject shippingDataObject = new ShippingDataObject();
                shippingDataObject.setShippingName("");
                shippingDataObject.setShippingProvince("");
                shippingDataObject.setShippingCity("");
                shippingDataObject.setShippingAddress("");
                shippingDataObject.setShippingPhone("");
                shippingDataObject.setShippingPostalCode("");
                String shippingDataObjectJson = shippingDataObject.toJson();
                dialog.shippingStore.saveShippingData(shippingDataObjectJson);
            }
        } else {
            // At least one complete address exists. The three checks below pick the source: a
            // complete stored record is always what is displayed, and the profile is used only
            // when the stored record is incomplete.
            dialog.binding.addressChangesBtnText.setText(dialog.appText.getChangeAddressAndReceiver());
            dialog.binding.addressBox.setVisibility(View.VISIBLE);
            dialog.binding.infoAddressBox.setVisibility(View.GONE);
            if (dialog.hasShippingAddress() && !dialog.hasUserAddress()) {
                ShippingDataObject shippingDataObject = dialog.shippingStore.loadShippingData();
                dialog.binding.receiverData.setText(shippingDataObject.getShippingName());
                dialog.binding.provinceData.setText(shippingDataObject.getShippingProvince());
                dialog.binding.cityData.setText(shippingDataObject.getShippingCity());
                dialog.binding.addressData.setText(shippingDataObject.getShippingAddress());
                dialog.binding.phoneData.setText(shippingDataObject.getShippingPhone());
                dialog.binding.postalCodeData.setText(shippingDataObject.getShippingPostalCode());
            }
            // Only this case copies the profile into the shipping store. The check that follows is
            // evaluated after this save, so it reads the record just written.
            if (!dialog.hasShippingAddress() && dialog.hasUserAddress()) {
                UserObject userObject = dialog.rootConfig.getUserObject();
                dialog.binding.receiverData.setText(userObject.getName());
                dialog.binding.provinceData.setText(userObject.getProvince());
                dialog.binding.cityData.setText(userObject.getCity());
                dialog.binding.addressData.setText(userObject.getAddress());
                dialog.binding.phoneData.setText(userObject.getPhone());
                dialog.binding.postalCodeData.setText(userObject.getPostalCode());
                dialog.saveUserAddress(userObject);
            }
            if (dialog.hasShippingAddress() && dialog.hasUserAddress()) {
                ShippingDataObject shippingDataObject = dialog.shippingStore.loadShippingData();
                dialog.binding.receiverData.setText(shippingDataObject.getShippingName());
                dialog.binding.provinceData.setText(shippingDataObject.getShippingProvince());
                dialog.binding.cityData.setText(shippingDataObject.getShippingCity());
                dialog.binding.addressData.setText(shippingDataObject.getShippingAddress());
                dialog.binding.phoneData.setText(shippingDataObject.getShippingPhone());
                dialog.binding.postalCodeData.setText(shippingDataObject.getShippingPostalCode());
            }
            // The flag is set before the methods are built, and only on this branch, so it becomes
            // true only when an address is shown.
            dialog.addressComplete = true;
            dialog.buildShippingMethods();
        }
        // Reached on both branches, so the button opens EditShippingDialog for this fragment
        // whether it reads "add" or "change".
        dialog.binding.addressChangesBtn.setOnClickListener(new EditShippingDialog(dialog));
    }
}
