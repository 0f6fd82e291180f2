/*
 * Handles the server's reply after an order is refreshed before payment, and decides between going
 * straight to the payment gateway and first showing the user what changed in the cart. Both
 * callbacks return early if the hosting activity is destroyed, then hide the progress bar and show
 * the pay button again. When the returned cart data equals the cart held since construction, a
 * GatewayActivity intent carrying the order id and the total plus shipping is started for a
 * result. Otherwise both carts are parsed and matched item by item on product id and variation id.
 * A dialog then lists the kept items with change badges, followed by the removed items greyed out,
 * together with the new total and confirm and cancel actions that share one OrderPaymentCallback.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.App;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.BottomSheetExpandOnShow;
import ir.almelix.mpapp.libraries.DialogDismissAction;
import ir.almelix.mpapp.libraries.OrderPaymentCancelAction;
import ir.almelix.mpapp.libraries.OrderPaymentConfirmAction;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

import app.fonts.FontManager;
import app.layout.CartItemSummaryChangeRowBinding;
import styling.FontStyler;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener tied to one OrderActivity and to the order snapshot that was on screen when the update
 * was requested. That snapshot is the baseline for every comparison in onSuccess, and the activity
 * supplies the views, config, texts and order id used for display.
 */
public final class UpdateOrderCallback implements OnlineDAO.OrderListener {
    /**
     * Every view change goes through this activity's binding. The destroyed check at the top of
     * each callback uses its activityContext.
     */
    public final OrderActivity orderActivity;
    /**
     * Cart and shipping state from before the server call. onSuccess compares the returned order
     * against this field, and the unchanged-cart path prices the payment from it, so it must be
     * the pre-update order and not the reply.
     */
    public final Order order;

    public UpdateOrderCallback(OrderActivity orderActivity, Order order) {
        this.orderActivity = orderActivity;
        this.order = order;
    }

    @Override
    public final void onError(SimpleError error) {
        // A reply can arrive after the user has left the screen. Returning early avoids touching
        // the views or starting anything on a destroyed activity.
        if (orderActivity.activityContext.isDestroyed())
            return;
        // Puts the screen back into its idle state, so the user can press pay again after the
        // failure.
        orderActivity.binding.progressBar.setVisibility(View.GONE);
        orderActivity.binding.payButton.setVisibility(View.VISIBLE);
        // The message text comes from the error object and is shown against the activity's root
        // layout.
        AppUtils.showMessage(0, orderActivity.appConfig, orderActivity.activityContext
                , orderActivity.binding.rootLayout, error.getErrorMessage());
    }

    @Override
    public final void onSuccess(Order order) {
        // Same guard as in onError. Nothing below runs once the activity is gone.
        if (orderActivity.activityContext.isDestroyed())
            return;
        // The spinner is cleared and the pay button is restored on both branches below, including
        // when the changes dialog is shown or an all-removed message appears.
        orderActivity.binding.progressBar.setVisibility(View.GONE);
        orderActivity.binding.payButton.setVisibility(View.VISIBLE);
        // Compares the raw cart data with equals and does not compare parsed items. Any difference
        // in that value leads to the changes dialog, even a difference that parsing would not
        // reveal.
        if (order.getCartData().equals(this.order.getCartData())) {
            // سبد خرید مانند قبل بود
            Intent intent = new Intent().setClassName(orderActivity.activityContext, "ir.almelix.mpapp.activities.GatewayActivity");
            intent.putExtra("purchase_type", "order");
            // The order id is sent as a string because the gateway reads all of these extras as
            // strings.
            intent.putExtra("type_id", String.valueOf(orderActivity.orderId));
            // The shipping cost is parsed with AppUtils.toInt and added to the snapshot's order
            // total. For example, an order total of 5000 and a shipping cost of "300" give 5300,
            // which is sent as the string "5300".
            int shippingPrice = AppUtils.toInt(this.order.getShippingMethodCost()) ;
            int finalAmountWithShipping = AppUtils.getOrderTotal(this.order) + shippingPrice;
            intent.putExtra("order_price", String.valueOf(finalAmountWithShipping));
            intent.putExtra("order_price_off", "0");
            int defaultValue = App.DEFAULT_VALUE;
            // Started for a result with request code 2611. The outcome comes back through
            // OrderActivity's onActivityResult with that same code, so both sides must agree on
            // the number.
            orderActivity.startActivityForResult(intent, 2611);
        } else {
            // پس سبد خرید تغییر کرده است
            List<CartItem> cartItemsList = CartItem.fromJsonArray(order.getCartData());
            // A null or empty parse means no item survived. Only a message is shown and no dialog
            // is built, so the user stays on the order screen with the pay button visible.
            if (cartItemsList == null || cartItemsList.size() == 0) {
                AppUtils.showMessage(0, orderActivity.appConfig, orderActivity.activityContext
                        , orderActivity.binding.rootLayout, orderActivity.appText.getAllOrderItemsAreRemovedDueToUnavailability());
                return;
            }

            // نمایش یک پیغام بخواهیم نمایش دهیم
            RootConfig rootConfig = orderActivity.rootConfig;
            LinearLayout layout = orderActivity.binding.rootLayout;
            OrderActivity activityContext = orderActivity.activityContext;


                List<String> products = new ArrayList<>();
                List<String> variations = new ArrayList<>();
                AppConfig appConfig = rootConfig.getAppConfig();
                AppText appText = rootConfig.getAppText();

                /* -----------------------------------------------------------------------------
                | دیالوگ جذابی عکس، قیمت، تخفیف، تعداد و مدل محصول
                | برای مشاهده ارائه می شود
                ----------------------------------------------------------------------------- */
                String themeSettings = PreferenceManager.getDefaultSharedPreferences(activityContext).getString("DarkTheme", "");
                boolean darkTheme;
                if (themeSettings.equals("") || themeSettings.equals("0")) {
                    //it is no configured at all or user set it to 'turn it off'
                    darkTheme = false;
                } else {
                    darkTheme = true;
                }

                // One FontManager serves every typeface lookup in the dialog and in its rows.
                FontManager fontManager = new FontManager(activityContext);

                // One listener is shared by the confirm action and the cancel action. It is built
                // with the fresh order, so continuing proceeds with the updated cart and not with
                // the snapshot.
                OrderPaymentCallback dialogDismissListener = new OrderPaymentCallback(orderActivity, order);
                Dialog dialog;
                /* استایل دهی دیالوگ */
                // فراخوانی فضای استایلی
                String dialogType = appConfig.getDialogType();
                int dialogStyle_ = AppUtils.getDialogStyle(dialogType, darkTheme);
                // درج داده ها
                View dialogView = activityContext.getLayoutInflater().inflate(R.layout.dialog_order_changes_notifier, null, false);
                // Each required view is looked up by id. A missing view fails immediately with a
                // NullPointerException that names the resource. bottom_bar, final_amount_root and
                // header_box are only checked for presence and are not kept.
                if (ViewBindings.findChildViewById(dialogView, R.id.bottom_bar) == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(R.id.bottom_bar)));
                }
                CardView cancelBtn = (CardView) ViewBindings.findChildViewById(dialogView, R.id.cancel_btn);
                if (cancelBtn == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(R.id.cancel_btn)));
                }
                TextView cancelBtnText = (TextView) ViewBindings.findChildViewById(dialogView, R.id.cancel_btn_text);
                if (cancelBtnText == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(R.id.cancel_btn_text)));
                }
                LinearLayout cartCompareItemsRoot = (LinearLayout) ViewBindings.findChildViewById(dialogView, R.id.cart_compare_items_root);
                if (cartCompareItemsRoot == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(R.id.cart_compare_items_root)));
                }
                IconicsImageView close = (IconicsImageView) ViewBindings.findChildViewById(dialogView, R.id.close);
                if (close == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(R.id.close)));
                }
                TextView desc = (TextView) ViewBindings.findChildViewById(dialogView, R.id.desc);
                if (desc == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(R.id.desc)));
                }
                // The inflated root itself is the dialog root. The cast relies on the layout's top
                // element being a LinearLayout.
                LinearLayout dialogRoot = (LinearLayout) dialogView;
                ImageView finalAmountCurrencySymbol = (ImageView) ViewBindings.findChildViewById(dialogView, R.id.final_amount_currency_symbol);
                if (finalAmountCurrencySymbol == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(R.id.final_amount_currency_symbol)));
                }
                TextView finalAmountPrice = (TextView) ViewBindings.findChildViewById(dialogView, R.id.final_amount_price);
                if (finalAmountPrice == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(R.id.final_amount_price)));
                }
                if (ViewBindings.findChildViewById(dialogView, R.id.final_amount_root) == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(R.id.final_amount_root)));
                }
                TextView finalAmountText = (TextView) ViewBindings.findChildViewById(dialogView, R.id.final_amount_text);
                if (finalAmountText == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(R.id.final_amount_text)));
                }
                if (ViewBindings.findChildViewById(dialogView, R.id.header_box) == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(R.id.header_box)));
                }
                CardView okBtn = (CardView) ViewBindings.findChildViewById(dialogView, R.id.ok_btn);
                if (okBtn == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(R.id.ok_btn)));
                }
                TextView okBtnText = (TextView) ViewBindings.findChildViewById(dialogView, R.id.ok_btn_text);
                if (okBtnText == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(R.id.ok_btn_text)));
                }
                TextView title = (TextView) ViewBindings.findChildViewById(dialogView, R.id.title);
                if (title == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(R.id.title)));
                }
                // The same "bottom" test decides the dialog class here and the sizing and show
                // listener below, so all three stay in step.
                if (dialogType.equals("bottom")) {
                    dialog = new BottomSheetDialog(activityContext, dialogStyle_);
                } else {
                    dialog = new Dialog(activityContext, dialogStyle_);
                }
                dialog.setContentView(dialogRoot);
                // Back and outside taps can dismiss the dialog, and doing so bypasses the confirm
                // and cancel actions.
                dialog.setCancelable(true);
                // Keeps the soft keyboard hidden when the dialog opens. The dialog has no text
                // input.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                // Only centered dialogs are stretched to full width with wrap-content height.
                // Bottom sheets keep their own sizing.
                if (!dialogType.equals("bottom")) {
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }

                if (dialogType.equals("bottom")) {
                    // Only bottom sheets get the BottomSheetExpandOnShow listener, which runs when
                    // the sheet is shown.
                    dialog.setOnShowListener(new BottomSheetExpandOnShow());
                }
                /* اعمال استایل ها */
                //  background
                dialogRoot.setBackground(AppUtils.getDialogBackground(activityContext, appConfig, darkTheme));
                title.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), true));
                title.setTextColor(AppUtils.getThemedColor(5, activityContext, appConfig.getAppEnvironmentHeaderTextsColor(), darkTheme));
                title.setText(appText.getConfirmOrderChanges());
                // applyTypeface is called with okBtnText, and the typeface it returns is set on
                // cancelBtnText. One call therefore styles both button labels.
                cancelBtnText.setTypeface(
                        FontStyler.applyTypeface(
                                okBtnText,
                                fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), true)
                                , appConfig, fontManager, false));
                // Confirm takes the buy-button color and cancel takes the neutral dialog color.
                // Both take the card radius from config, parsed as an int and converted from dp to
                // pixels.
                okBtn.setCardBackgroundColor(AppUtils.parseColor(appConfig.getBuyBtnColor()));
                cancelBtn.setCardBackgroundColor(AppUtils.parseColor(appConfig.getDialogNeutralBtnColor()));
                okBtn.setRadius(AppUtils.dpToPx(AppUtils.toInt(appConfig.getAppEnvironmentCardRadius())));
                cancelBtn.setRadius(AppUtils.dpToPx(AppUtils.toInt(appConfig.getAppEnvironmentCardRadius())));
                //  text and desc
                finalAmountText.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                finalAmountText.setTextColor(AppUtils.getThemedColor(2, activityContext, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
                finalAmountText.setText(appText.getNewAmountToPay());
                //  final price
                finalAmountPrice.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), true));
                finalAmountPrice.setTextColor(AppUtils.getThemedColor(5, activityContext, appConfig.getPriceTextColor(), darkTheme));
                // The currency symbol is an image and not text, so it is tinted with the same
                // price color to match the amount beside it.
                finalAmountCurrencySymbol.setImageResource(AppUtils.getCurrencySymbolRes(appConfig.getCurrencySymbol()));
                finalAmountCurrencySymbol.setColorFilter(AppUtils.getThemedColor(5, activityContext, appConfig.getPriceTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);
                //  button and the message on it
                okBtnText.setText(appText.getConfirmAndContinue());
                okBtnText.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
                //  button and the message on it
                cancelBtnText.setText(appText.getCancel());
                cancelBtnText.setTextColor(AppUtils.parseColor(appConfig.getAppOnButtonTextColor()));
                //  set close btn icon
                if (appConfig.getDialogCloseIconCode().trim().equals("")) {
                    close.setVisibility(View.GONE);
                }
                close.setIcon(AppUtils.getIcon(appConfig.getDialogCloseIconCode()));
                close.setColorFilter(AppUtils.parseColor(appConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
                // This action receives only the dialog and not the payment listener, so closing
                // takes neither the confirm path nor the cancel path.
                close.setOnClickListener(new DialogDismissAction(dialog));
                //  set desc
                desc.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                desc.setTextColor(AppUtils.getThemedColor(4, activityContext, appConfig.getAppEnvironmentTextColor(), darkTheme));
                desc.setText(appText.getOrderHasChangedDesc());

                // حالا باید محصولات را ستاپ کنیم
                List<CartItem> newOrderCartList = CartItem.fromJsonArray(order.getCartData());
                List<CartItem> oldOrderCartList = CartItem.fromJsonArray(this.order.getCartData());

                //سبد ها چند آیتمی هستند - طبق پیاده سازی فعلی باید یک به یک تطابق ایجاد کنیم و تغییرات را بسنجیم
                for (int i = 0; i < newOrderCartList.size(); i++) {
                    CartItem newOrderCartItem = newOrderCartList.get(i);
                    // آیا سبد قدیمی حاوی این محصول است
                    String newOrderCartItemProductId = newOrderCartItem.getProductId();
                    String newOrderCartItemVariationId = newOrderCartItem.getVariableId();
                    CartItem oldVersionCartItem = null;
                    for (int j = 0; j < oldOrderCartList.size(); j++) {
                        // Both ids must match. The same product with a different variation id
                        // counts as a separate item and shows up as removed in the second pass.
                        if ((oldOrderCartList.get(j).getProductId().equals(newOrderCartItemProductId))
                                && (oldOrderCartList.get(j).getVariableId().equals(newOrderCartItemVariationId))
                        ) {
                            oldVersionCartItem = oldOrderCartList.get(j);
                            break;
                        }
                    }

                    // Rows are built only for items present in both carts. They show the fresh
                    // data and carry badges for what differs from the old item.
                    if (oldVersionCartItem != null) {
                        // میتوان به ادامه کار رفت
                        CartItemSummaryChangeRowBinding rowBinding = CartItemSummaryChangeRowBinding.inflate(activityContext.getLayoutInflater());
                        //درج عکس
                        AppUtils.loadImage(activityContext
                                , newOrderCartItem.getProductImage()
                                , rowBinding.productImage, appConfig, darkTheme);
                        // The name is followed by the fresh quantity in parentheses. For example,
                        // a quantity of 2 gives "Name (2)".
                        rowBinding.productName.setText(newOrderCartItem.getProductName() + " (" + String.valueOf(newOrderCartItem.getQuantity()) + ")");
                        // An empty variation name hides that line. The text is still set on the
                        // hidden view.
                        if (newOrderCartItem.getVariableName().equals("")) {
                            // پس محصول سمپل است و نام مدل ندارد
                            rowBinding.variableName.setVisibility(View.GONE);
                        }
                        rowBinding.variableName.setText(newOrderCartItem.getVariableName());
                        //  name
                        //نام محصول
                        rowBinding.productName.setTextColor(AppUtils.getThemedColor(5, activityContext, appConfig.getAppEnvironmentTextColor(), darkTheme));
                        rowBinding.productName.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                        //مدل محصول
                        rowBinding.variableName.setTextColor(AppUtils.getThemedColor(3, activityContext, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
                        rowBinding.variableName.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                        //قیمت
                        rowBinding.price.setTextColor(AppUtils.getThemedColor(4, activityContext, appConfig.getAppEnvironmentTextColor(), darkTheme));
                        rowBinding.price.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                        //قیمت بدون تخفیف
                        rowBinding.priceBeforeOff.setTextColor(AppUtils.getThemedColor(2, activityContext, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
                        rowBinding.priceBeforeOff.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                        // خط بر روی قیمت قبل از تخفیف اعمال میشود
                        rowBinding.priceBeforeOff.setPaintFlags(rowBinding.priceBeforeOff.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        //قیمت و تعداد
                        if (newOrderCartItem.getPriceOff().equals("") || newOrderCartItem.getPriceOff().equals("0")) {
                            // محصول تخفیف ندارد
                            int quantity = newOrderCartItem.getQuantity();
                            int price_without_off = AppUtils.toInt(newOrderCartItem.getPrice()) * quantity;
                            rowBinding.price.setText(AppUtils.formatPrice(appConfig, price_without_off ));
                            rowBinding.priceBeforeOff.setVisibility(View.GONE);
                        } else {
                            //محصول تخفیف دارد ولی ممکن است در این تعداد مد نظر تخفیف نخورده باشد و باید قیمت
                            //معمولی و قیمت با تخفیف هر دو نمایش داده شود
                            int quantity = newOrderCartItem.getQuantity();
                            // With a discount, priceOff is the discounted unit price. For example,
                            // price "1000", priceOff "800" and quantity 3 show 2400, with 3000
                            // struck through.
                            int price_without_off = AppUtils.toInt(newOrderCartItem.getPrice()) * quantity;
                            int price_with_off = newOrderCartItem.getQuantity() * AppUtils.toInt(newOrderCartItem.getPriceOff());

                            int normal_price_of_a_product = AppUtils.toInt(newOrderCartItem.getPrice());
                            int off_price_of_a_product = AppUtils.toInt(newOrderCartItem.getPriceOff());
                            int quantity_of_product = newOrderCartItem.getQuantity();
                            rowBinding.price.setText(AppUtils.formatPrice(appConfig, price_with_off));
                            rowBinding.priceBeforeOff.setText(AppUtils.formatPrice(appConfig, price_without_off));
                        }
                        // اعمال استایل روی واحد پول
                        rowBinding.currencySymbol.setImageResource(AppUtils.getCurrencySymbolRes(appConfig.getCurrencySymbol()));
                        rowBinding.currencySymbol.setColorFilter(AppUtils.getThemedColor(4, activityContext, appConfig.getAppEnvironmentTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);


                        //                         بررسی هر کدام از تغییرات احتمالی
                        rowBinding.quantityChangeBadge.setVisibility(View.GONE);// غیر فعال تا در صورت نیاز بعدا فعال شود
                        rowBinding.variableChangeBadge.setVisibility(View.GONE);
                        rowBinding.priceChangeBadge.setVisibility(View.GONE);

                        // Nested typeface styling. The inner call receives quantityChangeBadge,
                        // its result goes to the outer call with variableChangeBadge, and the
                        // outer result is set on priceChangeBadge.
                        rowBinding.priceChangeBadge.setTypeface(
                                FontStyler.applyTypeface(
                                        rowBinding.variableChangeBadge,
                                        FontStyler.applyTypeface(
                                                rowBinding.quantityChangeBadge,
                                                fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false)
                                                , appConfig, fontManager, false)
                                        , appConfig, fontManager, false)
                        );


                        // All three badges share the environment text color, drawn over their own
                        // colored backgrounds.
                        rowBinding.quantityChangeBadge.setTextColor(AppUtils.getThemedColor(5, activityContext, appConfig.getAppEnvironmentTextColor(), darkTheme));
                        rowBinding.variableChangeBadge.setTextColor(AppUtils.getThemedColor(5, activityContext, appConfig.getAppEnvironmentTextColor(), darkTheme));
                        rowBinding.priceChangeBadge.setTextColor(AppUtils.getThemedColor(5, activityContext, appConfig.getAppEnvironmentTextColor(), darkTheme));

                        // تعیین رنگ ها
                        GradientDrawable badge_background_item_changed = new GradientDrawable();
                        GradientDrawable badge_background_item_was_expensive = new GradientDrawable();
                        GradientDrawable badge_background_item_was_cheap = new GradientDrawable();
                        // The generic-change badge takes its radius from
                        // AppStyleProvider.cornerRadiusPx. The price badges convert the card
                        // radius from dp to pixels directly.
                        badge_background_item_changed.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                        badge_background_item_was_expensive.setCornerRadius(AppUtils.dpToPx(AppUtils.toInt(appConfig.getAppEnvironmentCardRadius())));
                        badge_background_item_was_cheap.setCornerRadius(AppUtils.dpToPx(AppUtils.toInt(appConfig.getAppEnvironmentCardRadius())));
                        badge_background_item_changed.setColor(AppUtils.parseColor("#E6BE0042"));
                        badge_background_item_was_expensive.setColor(AppUtils.parseColor("#CC00002B"));
                        badge_background_item_was_cheap.setColor(AppUtils.parseColor("#0AB7002B"));

                        // وضعیت واقعی محصول با وضعیت قدیمی محصول را مقایسه می کنیم
                        // تعداد
                        if (oldVersionCartItem.getQuantity() != newOrderCartItem.getQuantity()) {
                            // تعداد ثبت شده در سبد خرید با تعداد فعلی محصول برابر نیست
                            rowBinding.quantityChangeBadge.setVisibility(View.VISIBLE);
                            String old_quantity = AppUtils.formatNumber(appConfig, oldVersionCartItem.getQuantity());
                            String new_quantity = AppUtils.formatNumber(appConfig, newOrderCartItem.getQuantity());
                            rowBinding.quantityChangeBadge.setText(String.format(appText.getItemQuantityIsDecreasedFromXToY(), old_quantity, new_quantity));
                            rowBinding.quantityChangeBadge.setBackground(badge_background_item_changed);
                        }

                        //قیمت
                        int no_off_old_version_price;
                        int no_off_new_version_price;
                        if (!oldVersionCartItem.getPriceOff().equals("0") && !oldVersionCartItem.getPriceOff().equals("")) {
                            no_off_old_version_price = AppUtils.toInt(oldVersionCartItem.getPriceOff());
                        } else {
                            no_off_old_version_price = AppUtils.toInt(oldVersionCartItem.getPrice());
                        }
                        if (!newOrderCartItem.getPriceOff().equals("0") && !newOrderCartItem.getPriceOff().equals("")) {
                            no_off_new_version_price = AppUtils.toInt(newOrderCartItem.getPriceOff());
                        } else {
                            no_off_new_version_price = AppUtils.toInt(newOrderCartItem.getPrice()) ;
                        }
                        // For example, an old effective price of 800 and a new one of 900 give a
                        // price_change of -100, so the rise badge shows 100. Old 900 and new 800
                        // give 100 and the drop badge.
                        if (no_off_old_version_price != no_off_new_version_price) {
                            // قیمت سبد خرید کند با قیمت محصول برابر نیست
                            rowBinding.priceChangeBadge.setVisibility(View.VISIBLE);
                            // بررسی افزایش یا کاهش قیمت
                            int price_change = no_off_old_version_price - no_off_new_version_price;
                            // price_change is never 0 here, because the outer check requires the
                            // two prices to differ.
                            if (price_change >= 0) {
                                // قیمت کاهش پیدا کرده است
                                rowBinding.priceChangeBadge.setText(String.format(appText.getItemPriceIsReducedByX(), AppUtils.formatPrice(appConfig, price_change)));
                                rowBinding.priceChangeBadge.setBackground(badge_background_item_was_cheap);
                            } else {
                                //قیمت افزایش پیدا کرده است
                                price_change = Math.abs(price_change);
                                rowBinding.priceChangeBadge.setText(String.format(appText.getItemPriceIsIncreasedByX(), AppUtils.formatPrice(appConfig, price_change)));
                                rowBinding.priceChangeBadge.setBackground(badge_background_item_was_expensive);
                            }
                        }

                        // مدل
                        if (!oldVersionCartItem.getVariableName().equals(newOrderCartItem.getVariableName())) {
                            rowBinding.variableChangeBadge.setVisibility(View.VISIBLE);
                            rowBinding.variableChangeBadge.setText("");
                            rowBinding.variableChangeBadge.setBackground(badge_background_item_changed);
                        }
                        // Kept items are appended in the order of the fresh cart.
                        cartCompareItemsRoot.addView(rowBinding.root);
                    }
                }

            // Removed items are looked for whenever the old cart has items. Their rows
            // are added after all the kept items, so they appear at the bottom of the list.
            if (oldOrderCartList.size() > 0) {
                /* بررسی حذف محصولات احتمالی */
                for (int i = 0; i < oldOrderCartList.size(); i++) {
                    CartItem oldVersionCartItem = oldOrderCartList.get(i);
                    // آیا سبد جدید حاوی این محصول است
                    String oldVersionCartItemProductId = oldVersionCartItem.getProductId();
                    String oldVersionCartItemVariationId = oldVersionCartItem.getVariableId();
                    boolean existInNewCart = false;
                    for (int j = 0; j < newOrderCartList.size(); j++) {
                        // The match rule is the same as in the first pass, so an item counts
                        // either as kept or as removed, never both.
                        if ((newOrderCartList.get(j).getProductId().equals(oldVersionCartItemProductId))
                                && (newOrderCartList.get(j).getVariableId().equals(oldVersionCartItemVariationId))
                        ) {
                            // سبد جدید حاوی این غذاست
                            existInNewCart = true;
                            break;
                        }
                    }


                    // Only removed items reach this block. Items present in both carts already got
                    // their row in the first pass.
                    if (!existInNewCart) {
                        //محصول حذف شده ولی دنیا تسلیم نشده است
                        // میتوان به ادامه کار رفت
                        CartItemSummaryChangeRowBinding rowBinding = CartItemSummaryChangeRowBinding.inflate(activityContext.getLayoutInflater());
                        //درج عکس
                        AppUtils.loadImage(activityContext
                                , oldVersionCartItem.getProductImage()
                                , rowBinding.productImage, appConfig, darkTheme);
                        // The row shows the old name, quantity and prices, because the item no
                        // longer exists in the fresh cart.
                        rowBinding.productName.setText(oldVersionCartItem.getProductName() + " (" + String.valueOf(oldVersionCartItem.getQuantity()) + ")");
                        if (oldVersionCartItem.getVariableName().equals("")) {
                            // پس محصول سمپل است و نام مدل ندارد
                            rowBinding.variableName.setVisibility(View.GONE);
                        }
                        rowBinding.variableName.setText(oldVersionCartItem.getVariableName());
                        //  name
                        //نام محصول
                        rowBinding.productName.setTextColor(AppUtils.getThemedColor(5, activityContext, appConfig.getAppEnvironmentTextColor(), darkTheme));
                        rowBinding.productName.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                        //مدل محصول
                        rowBinding.variableName.setTextColor(AppUtils.getThemedColor(3, activityContext, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
                        rowBinding.variableName.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                        //قیمت
                        rowBinding.price.setTextColor(AppUtils.getThemedColor(4, activityContext, appConfig.getAppEnvironmentTextColor(), darkTheme));
                        rowBinding.price.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                        //قیمت بدون تخفیف
                        rowBinding.priceBeforeOff.setTextColor(AppUtils.getThemedColor(2, activityContext, appConfig.getAppEnvironmentTransparentTextColor(), darkTheme));
                        rowBinding.priceBeforeOff.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                        // خط بر روی قیمت قبل از تخفیف اعمال میشود
                        rowBinding.priceBeforeOff.setPaintFlags(rowBinding.priceBeforeOff.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        //قیمت و تعداد
                        if (oldVersionCartItem.getPriceOff().equals("") || oldVersionCartItem.getPriceOff().equals("0")) {
                            // محصول تخفیف ندارد
                            int quantity = oldVersionCartItem.getQuantity();
                            int price_without_off = AppUtils.toInt(oldVersionCartItem.getPrice()) * quantity;
                            rowBinding.price.setText(AppUtils.formatPrice(appConfig, price_without_off));
                            rowBinding.priceBeforeOff.setVisibility(View.GONE);
                        } else {
                            //محصول تخفیف دارد ولی ممکن است در این تعداد مد نظر تخفیف نخورده باشد و باید قیمت
                            //معمولی و قیمت با تخفیف هر دو نمایش داده شود
                            int quantity = oldVersionCartItem.getQuantity();
                            int price_without_off = AppUtils.toInt(oldVersionCartItem.getPrice()) * quantity;
                            int price_with_off = oldVersionCartItem.getQuantity() * AppUtils.toInt(oldVersionCartItem.getPriceOff());

                            int normal_price_of_a_product = AppUtils.toInt(oldVersionCartItem.getPrice());
                            int off_price_of_a_product = AppUtils.toInt(oldVersionCartItem.getPriceOff());
                            int quantity_of_product = oldVersionCartItem.getQuantity();
                            rowBinding.price.setText(AppUtils.formatPrice(appConfig, price_with_off));
                            rowBinding.priceBeforeOff.setText(AppUtils.formatPrice(appConfig, price_without_off));
                        }
                        // اعمال استایل روی واحد پول
                        rowBinding.currencySymbol.setImageResource(AppUtils.getCurrencySymbolRes(appConfig.getCurrencySymbol()));
                        rowBinding.currencySymbol.setColorFilter(AppUtils.getThemedColor(4, activityContext, appConfig.getAppEnvironmentTextColor(), darkTheme), PorterDuff.Mode.SRC_IN);


                        //                         بررسی هر کدام از تغییرات احتمالی
                        rowBinding.quantityChangeBadge.setVisibility(View.VISIBLE);
                        rowBinding.variableChangeBadge.setVisibility(View.GONE);
                        rowBinding.priceChangeBadge.setVisibility(View.GONE);

                        // Here the quantity badge gets the environment font directly, without
                        // going through FontStyler.
                        rowBinding.quantityChangeBadge.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), false));

                        rowBinding.quantityChangeBadge.setTextColor(AppUtils.getThemedColor(5, activityContext, appConfig.getAppEnvironmentTextColor(), darkTheme));

                        // item is removed from cart
                        rowBinding.itemContent.setAlpha(0.4f);
                        // تعیین رنگ ها
                        GradientDrawable badge_background_item_removed = new GradientDrawable();
                        // The removal badge uses the AppStyleProvider radius and the same color
                        // string as the price-rise badge.
                        badge_background_item_removed.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
                        badge_background_item_removed.setColor(AppUtils.parseColor("#CC00002B"));

                        rowBinding.quantityChangeBadge.setText(appText.getItemIsRemovedDueToUnavailability());
                        rowBinding.quantityChangeBadge.setBackground(badge_background_item_removed);
                        // Removed rows are appended in the order of the old cart, after every kept
                        // row.
                        cartCompareItemsRoot.addView(rowBinding.root);

                    }
                }
            }
                // The header total comes from the fresh order: its order total plus its parsed
                // shipping cost. For example, 4200 and "300" give 4700.
                int shipping_taxes_price = AppUtils.getOrderTotal(order) + AppUtils.toInt(order.getShippingMethodCost());
                finalAmountPrice.setText(AppUtils.formatPrice(appConfig, shipping_taxes_price));
                // Confirm uses OrderPaymentConfirmAction and cancel uses OrderPaymentCancelAction, both wrapping
                // the same listener. Both are set on the text views inside the cards.
                okBtnText.setOnClickListener(new OrderPaymentConfirmAction(dialog, dialogDismissListener));
                cancelBtnText.setOnClickListener(new OrderPaymentCancelAction(dialog, dialogDismissListener));

                // Layout direction follows appConfig: "rtl" gives right-to-left, and any other
                // value gives left-to-right. It is applied only when the dialog has a window.
                if (dialog.getWindow() != null) {
                    if (appConfig.getAppLayoutsDirection().equals("rtl")) {
                        DialogDirection.setDialogLayoutDirection(dialog, ViewCompat.LAYOUT_DIRECTION_RTL);
                    } else {
                        DialogDirection.setDialogLayoutDirection(dialog, ViewCompat.LAYOUT_DIRECTION_LTR);
                    }
                }

                // The dialog is shown last, once every row, the total and all listeners are in
                // place. The pay button and spinner were already reset at the top of onSuccess.
                dialog.show();


        }
    }
}
