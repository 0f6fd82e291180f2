/*
 * Renders the order-confirmation step of the cart as a fragment hosted by CartActivity. onCreate
 * caches the host activity, session, theme flag and the configuration and text objects, and
 * onCreateView reads them, so it relies on onCreate having run first. onCreateView adds one
 * summary row per cart item, summing raw, payable and discount totals into fields. It then adds
 * the shipping cost that CartActivity holds, shows the grand total in two places, and shows the
 * delivery address from the session only when the activity's combine mode is non-empty. It finally
 * styles the order-note input, attaches the next-step listener and builds an OnlineDAO whose
 * callbacks either parse results or show an error.
 */
package app.cart.shipping;

import app.account.EnvironmentTextColor;
import app.fonts.FontManager;
import app.layout.CartItemSummaryRowBinding;
import app.layout.CartVerifyViews;
import session.SessionManager;
import storage.ThemePreferences;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.activities.EnvironmentFont;
import ir.almelix.mpapp.activities.CurrencyIconBinder;
import ir.almelix.mpapp.activities.ButtonTextColorBinder;
import ir.almelix.mpapp.activities.CardColorBinder;
import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.activities.FontUtils;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.ShippingCostObject;
import ir.almelix.mpapp.models.ShippingDataObject;

public class CartVerifyFragment extends Fragment {

    /**
     * The host is kept twice: as a plain FragmentActivity for theming and utility calls, and as
     * CartActivity (below) for cart state such as items, shipping cost, combine mode and the step
     * header.
     */
    public FragmentActivity activity;
    public CartActivity cartActivity;
    public SessionManager sessionManager;
    public ThemePreferences appPreferences;
    public AppConfig appConfig;
    public AppText appText;
    public RootConfig rootConfig;
    public boolean isDarkTheme;
    /**
     * These four running totals are plain ints in the units returned by AppUtils.parsePrice.
     * onCreateView fills them while building rows and reads them afterwards for the total rows and
     * the grand total.
     */
    public int rawItemsTotal = 0;
    public int payableItemsTotal = 0;
    public int totalDiscount = 0;
    public int shippingCost = 0;
    public CartVerifyViews views;
    public OnlineDAO onlineDao;
    public FontManager fontHelper;
    public LayoutInflater layoutInflater;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if this fragment is attached to any activity other
        // than CartActivity, so it can only be hosted there.
        cartActivity = (CartActivity) getActivity();
        activity = getActivity();
        sessionManager = new SessionManager(activity);
        appPreferences = new ThemePreferences(activity);
        fontHelper = new FontManager(activity);
        // Item rows are inflated with the host activity's inflater rather than the one passed to
        // onCreateView, and without a parent; they are attached to billItemsHolder after they are
        // filled.
        layoutInflater = cartActivity.getLayoutInflater();
        rootConfig = sessionManager.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        // The theme flag is read once per fragment instance, so a theme change only shows after
        // the fragment is recreated.
        isDarkTheme = appPreferences.isDarkTheme();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The totals are reset before any rows are built. A fragment instance can create its view
        // more than once, and without the reset a second pass would add every item's amounts on
        // top of the old sums.
        views = CartVerifyViews.inflate(inflater, container, false);
        rawItemsTotal = 0;
        payableItemsTotal = 0;
        totalDiscount = 0;
        shippingCost = 0;
        // Tells the host activity which checkout step is showing; "verify" marks this confirmation
        // step.
        cartActivity.currentStep = "verify";
        // set new cart step header title

        cartActivity.binding.cartStepTitle.setText(appText.getConfirmOrder());

        // set root layout background
        views.rootLayout.setBackgroundColor(AppUtils.getThemedColor(appConfig, activity, isDarkTheme, "#ffffff", 4));

        // set total layout background

        views.totalLayoutBackground.setBackgroundColor(AppUtils.getThemedColor(appConfig, activity, isDarkTheme, "#ffffff", 4));

        // next button background and radius
        CardColorBinder.applyCardBackgroundColor(appConfig, views.gotoNextCard);

        views.gotoNextCard.setRadius(AppStyleProvider.cornerRadiusPx(appConfig));



        // set next button text and loading indicator
        EnvironmentFont.applyFont(appConfig, fontHelper, true, views.gotoNextText);
        ButtonTextColorBinder.applyButtonTextColor(appConfig, views.gotoNextText);
        views.gotoNextText.setText(appText.getConfirmOrderAndSubmitBilling());
        views.gotoNextLoading.setIndicatorColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
        views.gotoNextLoading.setIndicator(appConfig.getLoadingModel());

        // set summary bar icon
        views.summeryIcon.setIcon(AppUtils.getIconFromName(appConfig.getCartSummeryHeaderIcon()));
        views.summeryIcon.setColorFilter(AppUtils.parseColor(appConfig.getCartSummeryHeaderIconColor()), PorterDuff.Mode.SRC_IN);

        // set summary bar title
        views.summeryTitle.setText(appText.getOrderSummary());
        EnvironmentTextColor.applyTextColor(appConfig, 5, activity, isDarkTheme, views.summeryTitle);
        EnvironmentFont.applyFont(appConfig, fontHelper, true, views.summeryTitle);

        // get cart items and add them to the bill items list
        if (cartActivity.cartItems != null) {
            // Each cart item yields exactly one inflated row. When cartItems is null no rows are
            // added and all item totals stay 0.
            for (int i = 0; i < cartActivity.cartItems.size(); i++) {
                CartItem ci = cartActivity.cartItems.get(i);
                CartItemSummaryRowBinding binding = CartItemSummaryRowBinding.inflate(layoutInflater);

                AppUtils.loadProductImage(activity, ci.getProductImage(), binding.productImage, appConfig, isDarkTheme);
                // Quantity goes in parentheses after the name; for example, product "Shirt" with
                // quantity 2 shows as "Shirt (2)".
                String productName = ci.getProductName() + " (" + ci.getQuantity() + ")";
                binding.productName.setText(productName);
                // The variation line is hidden when the variable name is the empty string. Its
                // text is still set on the next line, which has no visible effect in that case.
                if (ci.getVariableName().equals("")) {
                    binding.productVariation.setVisibility(View.GONE);
                }
                binding.productVariation.setText(ci.getVariableName());
                EnvironmentTextColor.applyTextColor(appConfig, 5, activity, isDarkTheme, binding.productName);
                EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.productName);

                binding.productVariation.setTextColor(AppUtils.getTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
                EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.productVariation);


                binding.productPrice.setTextColor(AppUtils.getTextColor(4, activity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
                EnvironmentFont.applyFont(appConfig, fontHelper, false, binding.productPrice);

                binding.productOldPrice.setTextColor(AppUtils.getTextColor(2, activity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
                binding.productOldPrice.setTypeface(fontHelper.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                // The strike-through flag is OR-ed into the existing paint flags so that
                // anti-aliasing and other flags already set on the view stay in place.
                binding.productOldPrice.setPaintFlags(binding.productOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // A discount applies only when priceOff is neither empty nor "0". For example, if
                // price parses to 100, priceOff to 80 and quantity is 3, the row shows 240 over a
                // struck 300, and the totals grow by payable 240, raw 300 and discount 60.
                if (!ci.getPriceOff().equals("") && !ci.getPriceOff().equals("0")) {
                    int lastPayedAmount = ci.getQuantity() * AppUtils.parsePrice(ci.getPrice());
                    int payedAmount = ci.getQuantity() * AppUtils.parsePrice(ci.getPriceOff());
                    // The discount is derived from the same two parsed prices times quantity, so
                    // it always equals lastPayedAmount minus payedAmount for this row.
                    int discountAmount = (AppUtils.parsePrice(ci.getPrice()) - AppUtils.parsePrice(ci.getPriceOff())) * ci.getQuantity();
                    binding.productPrice.setText(AppUtils.formatPrice(appConfig, payedAmount));
                    binding.productOldPrice.setText(AppUtils.formatPrice(appConfig, lastPayedAmount));
                    payableItemsTotal += payedAmount;
                    rawItemsTotal += lastPayedAmount;
                    totalDiscount += discountAmount;
                } else {
                    // Without a discount, payable and raw totals grow by the same amount, no
                    // discount is added, and the struck old price is hidden.
                    int lastPayedAmount = ci.getQuantity() * AppUtils.parsePrice(ci.getPrice());
                    binding.productPrice.setText(AppUtils.formatPrice(appConfig, lastPayedAmount));
                    binding.productOldPrice.setVisibility(View.GONE);
                    payableItemsTotal += lastPayedAmount;
                    rawItemsTotal += lastPayedAmount;
                }

                // The currency icon is looked up per row from the configured symbol and tinted
                // with the same color as the row's price.
                int currencyIcon = AppUtils.getCurrencyIconRes(appConfig.getCurrencySymbol());
                binding.productCurrencySymbol.setImageResource(currencyIcon);
                binding.productCurrencySymbol.setColorFilter(AppUtils.getTextColor(4, activity, appConfig.getAppEnvironmentTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);

                // Rows are appended in cart order, so the summary lists items in the same order as
                // cartActivity.cartItems.
                views.billItemsHolder.addView(binding.getRoot());
            }

        }

        // set total raw price row
        views.totalPriceRawIcon.setIcon(AppUtils.getIconFromName(appConfig.getCartTotalPriceMiniIcon()));
        views.totalPriceRawIcon.setColorFilter(AppUtils.getTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);

        views.totalPriceRawText.setText(appText.getCartTotal());
        EnvironmentTextColor.applyTextColor(appConfig, 5, activity, isDarkTheme, views.totalPriceRawText);
        EnvironmentFont.applyFont(appConfig, fontHelper, false, views.totalPriceRawText);

        EnvironmentTextColor.applyTextColor(appConfig, 4, activity, isDarkTheme, views.totalPriceRawPrice);
        EnvironmentFont.applyFont(appConfig, fontHelper, false, views.totalPriceRawPrice);

        CurrencyIconBinder.applyCurrencyIcon(appConfig, views.totalPriceRawCurrencySymbol);
        views.totalPriceRawCurrencySymbol.setColorFilter(AppUtils.getTextColor(4, activity, appConfig.getAppEnvironmentTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);

        // The raw total is the sum of price times quantity for every item, before any discount.
        views.totalPriceRawPrice.setText(AppUtils.formatPrice(appConfig, rawItemsTotal));

        // set total discount row
        views.totalDiscountIcon.setIcon(AppUtils.getIconFromName(appConfig.getCartTotalDiscountMiniIcon()));
        views.totalDiscountIcon.setColorFilter(AppUtils.getTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);

        views.totalDiscountText.setText(appText.getTotalCartDiscount());
        EnvironmentTextColor.applyTextColor(appConfig, 5, activity, isDarkTheme, views.totalDiscountText);
        EnvironmentFont.applyFont(appConfig, fontHelper, false, views.totalDiscountText);

        EnvironmentTextColor.applyTextColor(appConfig, 4, activity, isDarkTheme, views.totalDiscountPrice);
        EnvironmentFont.applyFont(appConfig, fontHelper, false, views.totalDiscountPrice);

        CurrencyIconBinder.applyCurrencyIcon(appConfig, views.totalDiscountCurrencySymbol);
        views.totalDiscountCurrencySymbol.setColorFilter(AppUtils.getTextColor(4, activity, appConfig.getAppEnvironmentTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);

        views.totalDiscountPrice.setText(AppUtils.formatPrice(appConfig, totalDiscount));
        // The discount row is hidden when no item contributed a discount. It is also hidden if the
        // sum is negative, which happens when priceOff exceeds price.
        if (totalDiscount <= 0) {
            views.totalDiscountRow.setVisibility(View.GONE);
        }

        // set shipping row
        views.shippingTotalIcon.setIcon(AppUtils.getIconFromName(appConfig.getCartShippingMiniIcon()));
        views.shippingTotalIcon.setColorFilter(AppUtils.getTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);

        views.shippingTotalText.setText(appText.getShippingCost());
        EnvironmentTextColor.applyTextColor(appConfig, 5, activity, isDarkTheme, views.shippingTotalText);
        EnvironmentFont.applyFont(appConfig, fontHelper, false, views.shippingTotalText);

        EnvironmentTextColor.applyTextColor(appConfig, 4, activity, isDarkTheme, views.shippingTotalPrice);
        EnvironmentFont.applyFont(appConfig, fontHelper, false, views.shippingTotalPrice);

        CurrencyIconBinder.applyCurrencyIcon(appConfig, views.shippingTotalCurrencySymbol);
        views.shippingTotalCurrencySymbol.setColorFilter(AppUtils.getTextColor(4, activity, appConfig.getAppEnvironmentTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);

        // hide shipping row
        String combineMode = cartActivity.combineMode;
        // An empty combine mode, as judged by AppUtils.isEmptyValue, means no shipping row is
        // shown and shippingCost stays 0, so it adds nothing to the grand total.
        if (AppUtils.isEmptyValue(appConfig, combineMode)) {
            views.shippingTotalRow.setVisibility(View.GONE);
        } else {
            ShippingCostObject scObject = cartActivity.shippingCost;
            // Even with a combine mode set, a missing shipping-cost object hides the row and
            // leaves shippingCost at 0.
            if (scObject == null) {
                views.shippingTotalRow.setVisibility(View.GONE);
            } else {
                // The parsed cost is what enters the grand total; the string checks below only
                // choose how it is displayed.
                shippingCost = AppUtils.parsePrice(scObject.getShippingFinalCostAmount());
                // A final cost string of exactly "0" shows the object's label text in place of a
                // number and hides the currency symbol. Any other string is shown as a formatted
                // price.
                if (cartActivity.shippingCost.getShippingFinalCostAmount().equals("0")) {
                    views.shippingTotalPrice.setText(cartActivity.shippingCost.getShippingFinalCostLabel());
                    views.shippingTotalCurrencySymbol.setVisibility(View.GONE);
                } else {
                    views.shippingTotalPrice.setText(AppUtils.formatPriceText(appConfig, cartActivity.shippingCost.getShippingFinalCostAmount()));
                }
            }
        }

        // set total payment row
        views.totalPaymentIcon.setIcon(AppUtils.getIconFromName(appConfig.getCartTotalPaymentMiniIcon()));
        views.totalPaymentIcon.setColorFilter(AppUtils.getTextColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);

        views.totalPaymentText.setText(appText.getBillingAmount());
        EnvironmentTextColor.applyTextColor(appConfig, 5, activity, isDarkTheme, views.totalPaymentText);
        EnvironmentFont.applyFont(appConfig, fontHelper, true, views.totalPaymentText);

        views.totalPaymentPrice.setTextColor(AppUtils.getTextColor(5, activity, appConfig.getPriceTextColor(), isDarkTheme));
        EnvironmentFont.applyFont(appConfig, fontHelper, true, views.totalPaymentPrice);

        CurrencyIconBinder.applyCurrencyIcon(appConfig, views.totalPaymentCurrencySymbol);
        views.totalPaymentCurrencySymbol.setColorFilter(AppUtils.getTextColor(5, activity, appConfig.getPriceTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);
        // The grand total is the discounted item total plus shipping. For example, payable 240
        // plus shipping 50 gives 290. The raw total and the discount are only displayed and do not
        // enter this sum.
        int grandTotal = payableItemsTotal + shippingCost;
        views.totalPaymentPrice.setText(AppUtils.formatPrice(appConfig, grandTotal));
        // The same grand total is written to the bottom summary bar, which is styled further down.
        views.totalPaymentPrice2.setText(AppUtils.formatPrice(appConfig, grandTotal));


        // set deliver to row
        String combineModeString = cartActivity.combineMode;
        // The delivery row follows the same combine-mode test as the shipping row, so both are
        // shown or hidden together. The else branch sets VISIBLE explicitly rather than relying on
        // the layout default.
        if (AppUtils.isEmptyValue(appConfig, combineModeString)) {
            views.deliverToRow.setVisibility(View.GONE);
        } else {
            views.deliverToRow.setVisibility(View.VISIBLE);
            views.deliverToIcon.setIcon(AppUtils.getIconFromName(appConfig.getCartDeliverHeaderIcon()));
            views.deliverToIcon.setColorFilter(AppUtils.parseColor(appConfig.getCartDeliverHeaderIconColor()), PorterDuff.Mode.SRC_IN);

            views.deliverToTitle.setText(appText.getAddressAndReceiver());
            EnvironmentTextColor.applyTextColor(appConfig, 5, activity, isDarkTheme, views.deliverToTitle);
            EnvironmentFont.applyFont(appConfig, fontHelper, true, views.deliverToTitle);


            views.deliverToHeader.setText(appText.getThisOrderWillDeliverTo());
            views.deliverToHeader.setTextColor(AppUtils.getTextColor(2, activity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
            EnvironmentFont.applyFont(appConfig, fontHelper, false, views.deliverToHeader);

            // The address is read from the session, not from CartActivity. It is laid out as
            // "province - city - address" on one line, then the receiver name with the formatted
            // phone in parentheses on a second line.
            ShippingDataObject sd = sessionManager.getShippingData();
            String shippingAddress =
                    sd.getShippingProvince() + " - " + sd.getShippingCity() + " - " + sd.getShippingAddress() + "\n" +
                            sd.getShippingName() + " ( " + AppUtils.formatPhone(appConfig, sd.getShippingPhone()) + " )";
            views.deliverToData.setText(shippingAddress);
            EnvironmentTextColor.applyTextColor(appConfig, 4, activity, isDarkTheme, views.deliverToData);
            EnvironmentFont.applyFont(appConfig, fontHelper, false, views.deliverToData);
        }

        // set order note row
        views.orderNoteIcon.setIcon(AppUtils.getIconFromName(appConfig.getCartOrderNoteHeaderIcon()));
        views.orderNoteIcon.setColorFilter(AppUtils.parseColor(appConfig.getCartOrderNoteHeaderIconColor()), PorterDuff.Mode.SRC_IN);

        views.orderNoteTitle.setText(appText.getOrderNote());
        EnvironmentTextColor.applyTextColor(appConfig, 5, activity, isDarkTheme, views.orderNoteTitle);
        EnvironmentFont.applyFont(appConfig, fontHelper, true, views.orderNoteTitle);

        // set coupon note text
        if (appConfig.getIsCouponActive().equals("0")) {
            views.couponNote.setVisibility(View.GONE);
        }
        views.couponNote.setText(appText.getCouponCanSubmitInNextStep());
        views.couponNote.setTextColor(AppUtils.getTextColor(1, activity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
        EnvironmentFont.applyFont(appConfig, fontHelper, false, views.couponNote);

        // show or hide order note row
        if (appConfig.getCartIsOrderNoteActive().equals("1")) {
            views.orderNoteRow.setVisibility(View.VISIBLE);
        } else {
            views.orderNoteRow.setVisibility(View.GONE);
        }

        // set order note input background
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        shape.setStroke(AppUtils.dpToPx(2), AppUtils.getThemedColor(appConfig, activity, isDarkTheme, appConfig.getEditProfileFieldsBgColor(), 3));
        FontUtils.applyFont(appConfig, fontHelper, false, views.orderNoteEt);
        views.orderNoteEt.setTextColor(AppUtils.getTextColor(5, cartActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme));
        views.orderNoteEt.setBackground(shape);
        views.orderNoteEt.setHint(appText.getEnterOrderNotesHere());
        views.orderNoteEt.setHintTextColor(AppUtils.getTextColor(1, cartActivity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));


        // set bottom total payment row
        EnvironmentFont.applyFont(appConfig, fontHelper, false, views.totalPaymentHeader);
        views.totalPaymentHeader.setTextColor(AppUtils.getTextColor(2, cartActivity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme));
        // The bottom bar reuses the billing-amount label followed by a colon, for example "Total:"
        // if the label is "Total".
        String bAmount = appText.getBillingAmount() + ":";
        views.totalPaymentHeader.setText(bAmount);

        EnvironmentFont.applyFont(appConfig, fontHelper, true, views.totalPaymentPrice2);
        views.totalPaymentPrice2.setTextColor(AppUtils.getTextColor(5, cartActivity, appConfig.getPriceTextColor(), isDarkTheme));

        CurrencyIconBinder.applyCurrencyIcon(appConfig, views.totalPaymentCurrencySymbol2);
        views.totalPaymentCurrencySymbol2.setColorFilter(AppUtils.getTextColor(5, cartActivity, appConfig.getPriceTextColor(), isDarkTheme), PorterDuff.Mode.SRC_IN);

        // next step card click listener
        views.gotoNextCard.setOnClickListener(new NextStepClickListener(this));

        // The DAO is built at the end of onCreateView, after all views are populated. Its
        // callbacks read the onlineDao field at the time they run.
        onlineDao = new OnlineDAO(appText, appConfig, activity, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                // On success, a NativeStringParser is constructed with the host activity and this
                // DAO.
                new NativeStringParser(cartActivity, onlineDao);
            }

            @Override
            public void onError(String error) {
                // On failure, the error text is shown to the user with an "Error: " prefix.
                AppUtils.showError(activity, "Error: " + error);
            }
        });

        // The returned root already contains every item row and has all row visibilities decided.
        return views.getRoot();
    }

}
