/*
 * Starts the purchase for whichever payment gateway GatewayActivity has selected, once a debounced
 * click arrives. The click handler switches on the selected gateway string and reads everything
 * else from that same activity: amounts, config texts, session, onlineDao and loading state. Three
 * branches build a themed confirmation dialog and pass the next step to separate listener classes
 * that hold a callback bound to the activity; the wallet branch first checks isSubmitted and that
 * gatewayIndex is not below finalAmount. Four branches show the loading state and send a
 * pending-purchase request, and two of them store a listener on onlineDao before enqueueing. The
 * remaining values clear the loading state and show an error.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;

import app.fonts.FontManager;
import util.MapBuilder;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.Bs5ResponseCallbackA;
import ir.almelix.mpapp.dataproviders.Bs5ResponseCallbackB;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.ConfirmClickListener;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.SubmitTransferProofAction;
import ir.almelix.mpapp.libraries.OfflinePurchaseCancelAction;
import ir.almelix.mpapp.libraries.OfflinePurchaseConfirmAction;
import ir.almelix.mpapp.libraries.WalletPurchaseCancelAction;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import session.SessionManager;
import styling.FontStyler;
import app.widget.DebouncedClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each instance is bound to one GatewayActivity, and every click reads that activity's fields
 * afresh, so changes to the selection or amounts between clicks are picked up.
 */
public final class PaymentGatewayAction extends DebouncedClickListener {
    public final GatewayActivity gatewayActivity;

    public PaymentGatewayAction(GatewayActivity gatewayActivity) {
        this.gatewayActivity = gatewayActivity;
    }

    /**
     * No branch waits for a purchase outcome. Each one shows a dialog, hands a request to
     * onlineDao, or resets the loading state and shows an error, then returns.
     */
    @Override
    public final void onDebouncedClick() {
        GatewayActivity gatewayActivity = this.gatewayActivity;
        String str = gatewayActivity.selectedGateway;
        // selectedGateway must not be null, because a switch on a null String throws
        // NullPointerException. Matching is exact and case-sensitive: an empty string reaches the
        // empty case, and any other unmatched value falls to default.
        switch (str) {
            // Shows a confirmation dialog for the final amount. Confirm and cancel both receive
            // this dialog and the same OfflinePurchaseCallback, so what follows is decided in
            // those action classes, not here.
            case "offline_atdes": {
                RootConfig rootConfig = gatewayActivity.rootConfig;
                LinearLayout root = gatewayActivity.binding.rootLayout;
                GatewayActivity act = gatewayActivity.appActivity;
                ArrayList<String> links = new ArrayList<>();
                ArrayList<Integer> quantity_selector = new ArrayList<>();
                // The dark flag is read directly from default shared preferences. A missing key or
                // "0" gives light, and any other stored value gives dark; for example, both "1"
                // and "true" turn isDark on.
                String darkTheme = PreferenceManager.getDefaultSharedPreferences(act).getString("DarkTheme", "");
                boolean isDark = !darkTheme.equals("") && !darkTheme.equals("0");

                FontManager typefaceLoader = new FontManager(act);
                // The amount is converted to a String because formatPrice takes text. This is the
                // only amount shown in this dialog.
                String finalAmountStr = String.valueOf(gatewayActivity.finalAmount);
                OfflinePurchaseCallback atdesCallback = new OfflinePurchaseCallback(gatewayActivity);
                AppConfig C_appConfig = rootConfig.getAppConfig();
                AppText C_appText = rootConfig.getAppText();
                String dialogType = C_appConfig.getDialogType();
                // The theme depends on both the dialog type and the dark flag, so the bottom sheet
                // and the plain dialog can be styled differently in the same mode.
                int theme = AppUtils.getDialogTheme(dialogType, isDark);
                View viewResult = View.inflate(act, R.layout.dialog_confirm_atdes_pay, null);
                Dialog DL_VI;
                // Only the exact value "bottom" gives a BottomSheetDialog. Any other dialog type,
                // including an empty one, gives a plain Dialog.
                if (dialogType.equals("bottom")) {
                    DL_VI = new BottomSheetDialog(act, theme);
                } else {
                    DL_VI = new Dialog(act, theme);
                }
                DL_VI.setContentView(viewResult);
                DL_VI.setCancelable(true);
                // Keeps the soft keyboard hidden when the dialog window gains focus.
                DL_VI.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                // Only the plain dialog is stretched to full width, with its height wrapping the
                // content. The bottom sheet keeps the size its own class gives it.
                if (!dialogType.equals("bottom")) {
                    DL_VI.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                // These lookups expect the inflated layout to hold each id with the cast type. A
                // missing id gives null and fails at first use, and a different view type throws
                // ClassCastException here.
                LinearLayout DIALOG_BACKGROUND = (LinearLayout) viewResult.findViewById(R.id.dialog_background);
                TextView OK_BTN_TEXT = (TextView) viewResult.findViewById(R.id.ok_btn_text);
                TextView CANCEL_BTN_TEXT = (TextView) viewResult.findViewById(R.id.cancel_btn_text);
                CardView OK_BTN_ = (CardView) viewResult.findViewById(R.id.ok_btn);
                CardView CANCEL_BTN_ = (CardView) viewResult.findViewById(R.id.cancel_btn);
                TextView TV_title = (TextView) viewResult.findViewById(R.id.title);
                TextView TV_description = (TextView) viewResult.findViewById(R.id.desc);
                TextView TV_toPay = (TextView) viewResult.findViewById(R.id.to_pay_text);
                TextView TV_toPayValue = (TextView) viewResult.findViewById(R.id.to_pay_amount);
                ImageView IMG_toPayCurrency_ = (ImageView) viewResult.findViewById(R.id.to_pay_currency_symbol);

                DIALOG_BACKGROUND.setBackground(AppUtils.getDialogBackground(act, C_appConfig, isDark));
                // The confirm text takes the getTypeface(..., true) result directly. The chain
                // below starts from getTypeface(..., false) and passes it through the cancel text,
                // description, title and to-pay label, and its final result is set on the amount.
                OK_BTN_TEXT.setTypeface(typefaceLoader.getTypeface(C_appConfig.getFontOfAppEnvironment(), true));
                // each call sets the given typeface on the view and returns the next one
                TV_toPayValue.setTypeface(FontStyler.applyTypeface(TV_toPay, FontStyler.applyTypeface(TV_title, FontStyler.applyTypeface(TV_description, FontStyler.applyTypeface(CANCEL_BTN_TEXT, typefaceLoader.getTypeface(C_appConfig.getFontOfAppEnvironment(), false), C_appConfig, typefaceLoader, false), C_appConfig, typefaceLoader, true), C_appConfig, typefaceLoader, false), C_appConfig, typefaceLoader, true));
                // IMG_toPayCurrency icon
                IMG_toPayCurrency_.setImageResource(AppUtils.getCurrencyIcon(C_appConfig.getCurrencySymbol()));
                // SRC_IN keeps the icon's shape from its alpha and paints it entirely in the
                // themed dialog text color, so the symbol matches the title and amount set below.
                IMG_toPayCurrency_.setColorFilter(AppUtils.getThemedColor(5, act, C_appConfig.getDialogTextColor(), isDark), PorterDuff.Mode.SRC_IN);
                // amount texts
                TV_toPay.setText(C_appText.getFinalPaymentAmount());
                // formatPrice gets the config along with the raw amount string, so the displayed
                // form comes from there, while finalAmount itself is left unchanged.
                TV_toPayValue.setText(AppUtils.formatPrice(C_appConfig, (finalAmountStr)));

                // DESC
                TV_description.setText(C_appText.getConfirmAtdesExplain());

                // The title, to-pay label and amount all call getThemedColor with 5 and the
                // configured dialog text color. The description passes 4 instead, so it can be
                // colored apart from them.
                TV_title.setText(C_appText.getConfirmAtdes());
                TV_title.setTextColor(AppUtils.getThemedColor(5, act, C_appConfig.getDialogTextColor(), isDark));
                TV_description.setTextColor(AppUtils.getThemedColor(4, act, C_appConfig.getDialogTextColor(), isDark));
                TV_toPay.setTextColor(AppUtils.getThemedColor(5, act, C_appConfig.getDialogTextColor(), isDark));
                TV_toPayValue.setTextColor(AppUtils.getThemedColor(5, act, C_appConfig.getDialogTextColor(), isDark));
                // BTN colors
                OK_BTN_.setCardBackgroundColor((AppUtils.parseColor(C_appConfig.getBuyBtnColor())));
                // Cancel uses the neutral button color from config and confirm uses the buy color,
                // so the two cards differ even though their text colors match.
                CANCEL_BTN_.setCardBackgroundColor((AppUtils.parseColor(C_appConfig.getDialogNeutralBtnColor())));

                // The card radius in config is text. parseInt turns it into a dp count and dpToPx
                // scales that for the screen; for example, "8" becomes 8 dp, converted to pixels
                // before setRadius.
                OK_BTN_.setRadius(AppUtils.dpToPx(AppUtils.parseInt(C_appConfig.getAppEnvironmentCardRadius())));
                CANCEL_BTN_.setRadius(AppUtils.dpToPx(AppUtils.parseInt(C_appConfig.getAppEnvironmentCardRadius())));
                OK_BTN_TEXT.setTextColor(AppUtils.parseColor(C_appConfig.getAppOnButtonTextColor()));
                CANCEL_BTN_TEXT.setTextColor(AppUtils.parseColor(C_appConfig.getAppOnButtonTextColor()));

                // ok
                OK_BTN_TEXT.setText(C_appText.getConfirmPayment());

                // cancel
                CANCEL_BTN_TEXT.setText(C_appText.getCancel());

                // The listeners are set on the text views inside the cards, and each one gets the
                // dialog and the shared callback.
                OK_BTN_TEXT.setOnClickListener(new OfflinePurchaseConfirmAction(DL_VI, atdesCallback));
                CANCEL_BTN_TEXT.setOnClickListener(new OfflinePurchaseCancelAction(DL_VI, atdesCallback));

                // The direction comparison is exact: "rtl" gives right-to-left, while "RTL", an
                // empty value or anything else gives left-to-right. It is applied before show().
                if (DL_VI.getWindow() != null) {
                    if (C_appConfig.getAppLayoutsDirection().equals("rtl")) {
                        DialogDirection.setDialogLayoutDirection(DL_VI, View.LAYOUT_DIRECTION_RTL);
                    } else {
                        DialogDirection.setDialogLayoutDirection(DL_VI, View.LAYOUT_DIRECTION_LTR);
                    }
                }
                // show() returns at once; the purchase continues from the button listeners.
                DL_VI.show();
                break;
            }
            // Shows bank-transfer instructions with up to four account rows and a text field. This
            // case gets its activity, dark flag and fonts through a DialogHelper instead of
            // reading preferences and fonts itself.
            case "offline_transfer": {
                SessionManager sessionTR = gatewayActivity.session;
                RootConfig rootConfig_TR = gatewayActivity.rootConfig;
                LinearLayout root_TR = gatewayActivity.binding.rootLayout;
                GatewayActivity act_TR = gatewayActivity.appActivity;

                // The helper is built from the activity's root layout, activity, session and root
                // config. The code below takes its activity, dark flag, font loader and root
                // config from it.
                DialogHelper dialogBS08 = new DialogHelper(root_TR, act_TR, sessionTR, rootConfig_TR);

                String finalpayValueTR = String.valueOf(gatewayActivity.finalAmount);

                // This holder is passed only to SubmitTransferProofAction; this case wires no
                // cancel action.
                GatewayCallbackHolder walletCallbackTR = new GatewayCallbackHolder(gatewayActivity);

                AppConfig C_appConfig_TR = dialogBS08.rootConfig.getAppConfig();
                AppText C_appText_TR = dialogBS08.rootConfig.getAppText();
                boolean isDarkTheme_TR = dialogBS08.isDarkTheme;
                int theme_TR = AppUtils.getDialogTheme(C_appConfig_TR.getDialogType(), isDarkTheme_TR);
                View viewResult_TR = View.inflate(dialogBS08.activity, R.layout.dialog_confirm_transfer_pay, null);
                Dialog DL_VI_TR;
                if (C_appConfig_TR.getDialogType().equals("bottom")) {
                    DL_VI_TR = new BottomSheetDialog(dialogBS08.activity, theme_TR);
                } else {
                    DL_VI_TR = new Dialog(dialogBS08.activity, theme_TR);
                }
                DL_VI_TR.setContentView(viewResult_TR);
                // No cancel listener is set in this case, so leaving the dialog without confirming
                // depends on it being cancelable.
                DL_VI_TR.setCancelable(true);

                // Keeps the keyboard hidden when the dialog opens, even though the layout contains
                // an EditText.
                DL_VI_TR.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                if (!C_appConfig_TR.getDialogType().equals("bottom")) {
                    DL_VI_TR.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                LinearLayout DIALOG_BACKGROUND_TR = viewResult_TR.findViewById(R.id.dialog_background);
                TextView OK_BTN_TEXT_TR = (TextView) viewResult_TR.findViewById(R.id.ok_btn_text);

                CardView OK_BTN_TR = (CardView) viewResult_TR.findViewById(R.id.ok_btn);

                TextView TV_title_TR = (TextView) viewResult_TR.findViewById(R.id.title);
                TextView TV_description_TR = (TextView) viewResult_TR.findViewById(R.id.desc);
                TextView CARD_TI_TR = (TextView) viewResult_TR.findViewById(R.id.transfer_detail_label);
                EditText CARD_VALUE_TR = (EditText) viewResult_TR.findViewById(R.id.transfer_detail_et);

                LinearLayout CARD_NUMBER_ROOT_TR = (LinearLayout) viewResult_TR.findViewById(R.id.credit_card_numbers_root);

                DIALOG_BACKGROUND_TR.setBackground(AppUtils.getDialogBackground(dialogBS08.activity, C_appConfig_TR, isDarkTheme_TR));

                // The field background is drawn in code: rounded corners from AppStyleProvider, a
                // themed fill with a fallback color string, and a 2 dp outline in a themed color.
                GradientDrawable EDITTEXT_BACK = new GradientDrawable();
                EDITTEXT_BACK.setCornerRadius(AppStyleProvider.cornerRadiusPx(C_appConfig_TR));
                EDITTEXT_BACK.setColor(AppUtils.getThemedFieldColor(C_appConfig_TR, dialogBS08.activity, isDarkTheme_TR, "#ebebeb4f", 4));
                EDITTEXT_BACK.setStroke(AppUtils.dpToPx(2), AppUtils.getThemedColor(1, dialogBS08.activity, "#81818178", isDarkTheme_TR));
                // The field gets a typeface outside the chain and uses the environment text color,
                // not the dialog text color used for the labels.
                CARD_VALUE_TR.setTypeface(dialogBS08.typefaceLoader.getTypeface(C_appConfig_TR.getFontOfAppEnvironment(), false));
                CARD_VALUE_TR.setTextColor(AppUtils.getThemedColor(4, dialogBS08.activity, C_appConfig_TR.getAppEnvironmentTextColor(), isDarkTheme_TR));
                // This drawable replaces the EditText's default background.
                CARD_VALUE_TR.setBackground(EDITTEXT_BACK);
                // The calls are evaluated inside out. The confirm text gets the getTypeface(...,
                // true) result first, then the description, then the transfer label, and the last
                // returned value is set on the title.
                TV_title_TR.setTypeface(FontStyler.applyTypeface(CARD_TI_TR, FontStyler.applyTypeface(TV_description_TR, FontStyler.applyTypeface(OK_BTN_TEXT_TR, dialogBS08.typefaceLoader.getTypeface(C_appConfig_TR.getFontOfAppEnvironment(), true), C_appConfig_TR, dialogBS08.typefaceLoader, false), C_appConfig_TR, dialogBS08.typefaceLoader, false), C_appConfig_TR, dialogBS08.typefaceLoader, true));

                // The amount text is the formatted price, one space, then the currency text; if
                // formatPrice returns "1,000" and the currency text is "X", it reads "1,000 X".
                // String.format puts it into the explain template: a template that needs a second
                // argument throws MissingFormatArgumentException, and one that needs none drops
                // the amount.
                String descToPay = AppUtils.formatPrice(C_appConfig_TR, (finalpayValueTR)) + " " + C_appText_TR.getCurrency();
                TV_description_TR.setText(String.format(C_appText_TR.getPleaseTransferMoneyToCardExplain(), descToPay));
                TV_title_TR.setText(C_appText_TR.getPayWithBankTrasnfer());
                CARD_TI_TR.setText(C_appText_TR.getTransferTranckingCodeAndDescription());

                TV_title_TR.setTextColor(AppUtils.getThemedColor(5, dialogBS08.activity, C_appConfig_TR.getDialogTextColor(), isDarkTheme_TR));
                TV_description_TR.setTextColor(AppUtils.getThemedColor(4, dialogBS08.activity, C_appConfig_TR.getDialogTextColor(), isDarkTheme_TR));
                CARD_TI_TR.setTextColor(AppUtils.getThemedColor(4, dialogBS08.activity, C_appConfig_TR.getDialogTextColor(), isDarkTheme_TR));

                OK_BTN_TR.setCardBackgroundColor((AppUtils.parseColor(C_appConfig_TR.getBuyBtnColor())));

                OK_BTN_TR.setRadius(AppUtils.dpToPx(AppUtils.parseInt(C_appConfig_TR.getAppEnvironmentCardRadius())));

                OK_BTN_TEXT_TR.setTextColor(AppUtils.parseColor(C_appConfig_TR.getAppOnButtonTextColor()));

                // Each of the four transfer slots adds a row only when its data string is
                // non-empty, in slot order; for example, with slots 1 and 3 filled, rows are added
                // for 1 and then 3. Empty data must be "" rather than null, because equals is
                // called on it.
                if (!C_appConfig_TR.getPaymentTransfer1Data().equals("")) {
                    dialogBS08.addBankAccountRow(C_appConfig_TR.getPaymentTransfer1Data(), C_appConfig_TR.getPaymentTransfer1Title(), C_appConfig_TR.getPaymentTransfer1Owner(), CARD_NUMBER_ROOT_TR, C_appConfig_TR, C_appText_TR);
                }
                if (!C_appConfig_TR.getPaymentTransfer2Data().equals("")) {
                    dialogBS08.addBankAccountRow(C_appConfig_TR.getPaymentTransfer2Data(), C_appConfig_TR.getPaymentTransfer2Title(), C_appConfig_TR.getPaymentTransfer2Owner(), CARD_NUMBER_ROOT_TR, C_appConfig_TR, C_appText_TR);
                }
                if (!C_appConfig_TR.getPaymentTransfer3Data().equals("")) {
                    dialogBS08.addBankAccountRow(C_appConfig_TR.getPaymentTransfer3Data(), C_appConfig_TR.getPaymentTransfer3Title(), C_appConfig_TR.getPaymentTransfer3Owner(), CARD_NUMBER_ROOT_TR, C_appConfig_TR, C_appText_TR);
                }
                if (!C_appConfig_TR.getPaymentTransfer4Data().equals("")) {
                    dialogBS08.addBankAccountRow(C_appConfig_TR.getPaymentTransfer4Data(), C_appConfig_TR.getPaymentTransfer4Title(), C_appConfig_TR.getPaymentTransfer4Owner(), CARD_NUMBER_ROOT_TR, C_appConfig_TR, C_appText_TR);
                }

                // ok
                OK_BTN_TEXT_TR.setText(C_appText_TR.getConfirmPayment());

                // Only the confirm text is wired. SubmitTransferProofAction gets the helper, the
                // EditText, the config, the dialog and the callback holder, so whatever is done
                // with the entered text happens there.
                OK_BTN_TEXT_TR.setOnClickListener(new SubmitTransferProofAction(dialogBS08, CARD_VALUE_TR, C_appConfig_TR, DL_VI_TR, walletCallbackTR));

                if (DL_VI_TR.getWindow() != null) {
                    if (C_appConfig_TR.getAppLayoutsDirection().equals("rtl")) {
                        DialogDirection.setDialogLayoutDirection(DL_VI_TR, View.LAYOUT_DIRECTION_RTL);
                    } else {
                        DialogDirection.setDialogLayoutDirection(DL_VI_TR, View.LAYOUT_DIRECTION_LTR);
                    }
                }
                DL_VI_TR.show();
                break;
            }
            // Pays from the wallet. Two checks come before any dialog: isSubmitted must be true,
            // and gatewayIndex must not be below finalAmount.
            case "wallet":

                // When isSubmitted is false, the getWalletBalanceNotReceived text is shown. Then
                // the submit control is enabled again, the loading view is hidden and isLoading is
                // cleared, so the user can tap again.
                if (!gatewayActivity.isSubmitted) {
                    AppUtils.showError(gatewayActivity.appConfig, gatewayActivity.appActivity, gatewayActivity.binding.rootLayout, gatewayActivity.appText.getWalletBalanceNotReceived());
                    gatewayActivity.setSubmitEnabled(true);
                    gatewayActivity.binding.loadingView.setVisibility(View.GONE);
                    gatewayActivity.isLoading = false;
                } else {
                    // gatewayIndex is the value shown below as the wallet amount. The check is
                    // strictly less than: 50000 against 60000 shows the not-enough message, while
                    // 60000 against 60000 goes on to the dialog. The reset steps are the same as
                    // in the branch above.
                    if (gatewayActivity.gatewayIndex < gatewayActivity.finalAmount) {
                        AppUtils.showMessage(0, gatewayActivity.appConfig, gatewayActivity.appActivity, gatewayActivity.binding.rootLayout, gatewayActivity.appText.getWalletBalanceIsNotEnough());
                        gatewayActivity.setSubmitEnabled(true);
                        gatewayActivity.binding.loadingView.setVisibility(View.GONE);
                        gatewayActivity.isLoading = false;
                    } else {
                        // From here the dialog is built the same way as in the first case, with an
                        // extra amount row for the wallet value.
                        RootConfig rootConfig2 = gatewayActivity.rootConfig;
                        LinearLayout root2 = gatewayActivity.binding.rootLayout;
                        GatewayActivity act2 = gatewayActivity.appActivity;

                        ArrayList<String> links2 = new ArrayList<>();
                        ArrayList<Integer> quantity_selector2 = new ArrayList<>();
                        String darkTheme2 = PreferenceManager.getDefaultSharedPreferences(act2).getString("DarkTheme", "");
                        boolean isDark2 = !darkTheme2.equals("") && !darkTheme2.equals("0");

                        FontManager typefaceLoader2 = new FontManager(act2);
                        // Both amounts are converted to strings for formatPrice: the wallet value
                        // from gatewayIndex and the charge from finalAmount.
                        String wallet_amount = String.valueOf(gatewayActivity.gatewayIndex);
                        String finalAmountStr2 = String.valueOf(gatewayActivity.finalAmount);
                        // One WalletPurchaseCallback is shared by the confirm and cancel listeners
                        // set below.
                        WalletPurchaseCallback walletCallback2 = new WalletPurchaseCallback(gatewayActivity);
                        AppConfig C_appConfig2 = rootConfig2.getAppConfig();
                        AppText C_appText2 = rootConfig2.getAppText();
                        String dialogTypeW = C_appConfig2.getDialogType();
                        int thW = AppUtils.getDialogTheme(dialogTypeW, isDark2);
                        View viewResultV2 = View.inflate(act2, R.layout.dialog_confirm_wallet_pay, null);
                        Dialog BS;
                        if (dialogTypeW.equals("bottom")) {
                            BS = new BottomSheetDialog(act2, thW);
                        } else {
                            BS = new Dialog(act2, thW);
                        }

                        BS.setContentView(viewResultV2);
                        BS.setCancelable(true);
                        BS.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                        if (!dialogTypeW.equals("bottom")) {
                            BS.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }

                        LinearLayout DIALOG_BACKGROUND2 = (LinearLayout) viewResultV2.findViewById(R.id.dialog_background);
                        IconicsImageView HEADER = (IconicsImageView) viewResultV2.findViewById(R.id.wallet_icon);
                        TextView OK_BTN_TEXT2 = (TextView) viewResultV2.findViewById(R.id.ok_btn_text);
                        TextView CANCEL_BTN_TEXT2 = (TextView) viewResultV2.findViewById(R.id.cancel_btn_text);
                        CardView OK_BTN2 = (CardView) viewResultV2.findViewById(R.id.ok_btn);
                        CardView CANCEL_BTN2 = (CardView) viewResultV2.findViewById(R.id.cancel_btn);
                        TextView TV_description2 = (TextView) viewResultV2.findViewById(R.id.desc);
                        TextView TV_title_2 = (TextView) viewResultV2.findViewById(R.id.wallet_text);
                        TextView TV_toPayValue2 = (TextView) viewResultV2.findViewById(R.id.wallet_balance);
                        ImageView IMG_toPayCurrency2 = (ImageView) viewResultV2.findViewById(R.id.amount_currency_symbol);
                        TextView TV_toPay2 = (TextView) viewResultV2.findViewById(R.id.to_pay_text);
                        TextView TV_toPayValue_ = (TextView) viewResultV2.findViewById(R.id.to_pay_amount);
                        ImageView IMG_toPayCurrency_ = (ImageView) viewResultV2.findViewById(R.id.to_pay_currency_symbol);

                        DIALOG_BACKGROUND2.setBackground(AppUtils.getDialogBackground(act2, C_appConfig2, isDark2));
                        // The header icon comes from config and is tinted with the configured
                        // dialog icon color as it stands, unlike the texts, whose colors go
                        // through getThemedColor with the dark flag.
                        HEADER.setIcon(AppUtils.getIcon(C_appConfig2.getWalletHeaderIcon()));
                        HEADER.setColorFilter(AppUtils.parseColor(C_appConfig2.getDialogIconColor()), PorterDuff.Mode.SRC_IN);
                        // The confirm text gets the getTypeface(..., true) result directly. The
                        // chain below runs from the cancel text through the description, wallet
                        // label, wallet amount and to-pay label, and ends on the final amount.
                        OK_BTN_TEXT2.setTypeface(typefaceLoader2.getTypeface(C_appConfig2.getFontOfAppEnvironment(), true));
                        // each call sets the given typeface on the view and returns the next one
                        TV_toPayValue_.setTypeface(FontStyler.applyTypeface(TV_toPay2, FontStyler.applyTypeface(TV_toPayValue2, FontStyler.applyTypeface(TV_title_2, FontStyler.applyTypeface(TV_description2, FontStyler.applyTypeface(CANCEL_BTN_TEXT2, typefaceLoader2.getTypeface(C_appConfig2.getFontOfAppEnvironment(), false), C_appConfig2, typefaceLoader2, false), C_appConfig2, typefaceLoader2, false), C_appConfig2, typefaceLoader2, true), C_appConfig2, typefaceLoader2, false), C_appConfig2, typefaceLoader2, true));

                        // icon
                        IMG_toPayCurrency2.setImageResource(AppUtils.getCurrencyIcon(C_appConfig2.getCurrencySymbol()));
                        // Both currency icons, one for the wallet value and one for the amount to
                        // pay, get the same symbol and tint.
                        IMG_toPayCurrency2.setColorFilter(AppUtils.getThemedColor(5, act2, C_appConfig2.getDialogTextColor(), isDark2), PorterDuff.Mode.SRC_IN);
                        IMG_toPayCurrency_.setImageResource(AppUtils.getCurrencyIcon(C_appConfig2.getCurrencySymbol()));
                        IMG_toPayCurrency_.setColorFilter(AppUtils.getThemedColor(5, act2, C_appConfig2.getDialogTextColor(), isDark2), PorterDuff.Mode.SRC_IN);

                        TV_title_2.setText(C_appText2.getAmountOfWalletBalance());
                        TV_toPay2.setText(C_appText2.getFinalPaymentAmount());
                        // amount texts
                        TV_toPayValue2.setText(AppUtils.formatPrice(C_appConfig2, (wallet_amount)));
                        TV_toPayValue_.setText(AppUtils.formatPrice(C_appConfig2, (finalAmountStr2)));

                        TV_description2.setText(C_appText2.getAreYouSureUWantToPayThisBillByWallet());
                        TV_description2.setTextColor(AppUtils.getThemedColor(4, act2, C_appConfig2.getDialogTextColor(), isDark2));
                        TV_title_2.setTextColor(AppUtils.getThemedColor(5, act2, C_appConfig2.getDialogTextColor(), isDark2));
                        TV_toPayValue2.setTextColor(AppUtils.getThemedColor(5, act2, C_appConfig2.getDialogTextColor(), isDark2));
                        TV_toPay2.setTextColor(AppUtils.getThemedColor(5, act2, C_appConfig2.getDialogTextColor(), isDark2));
                        TV_toPayValue_.setTextColor(AppUtils.getThemedColor(5, act2, C_appConfig2.getDialogTextColor(), isDark2));
                        // BTN colors
                        OK_BTN2.setCardBackgroundColor((AppUtils.parseColor(C_appConfig2.getBuyBtnColor())));
                        CANCEL_BTN2.setCardBackgroundColor((AppUtils.parseColor(C_appConfig2.getDialogNeutralBtnColor())));

                        OK_BTN2.setRadius(AppUtils.dpToPx(AppUtils.parseInt(C_appConfig2.getAppEnvironmentCardRadius())));
                        CANCEL_BTN2.setRadius(AppUtils.dpToPx(AppUtils.parseInt(C_appConfig2.getAppEnvironmentCardRadius())));
                        OK_BTN_TEXT2.setTextColor(AppUtils.parseColor(C_appConfig2.getAppOnButtonTextColor()));
                        CANCEL_BTN_TEXT2.setTextColor(AppUtils.parseColor(C_appConfig2.getAppOnButtonTextColor()));

                        // ok
                        OK_BTN_TEXT2.setText(C_appText2.getPayment());

                        // cancel
                        CANCEL_BTN_TEXT2.setText(C_appText2.getCancel());

                        // Confirm uses ConfirmClickListener and cancel uses a wallet-specific
                        // action; both get this dialog and the shared callback.
                        OK_BTN_TEXT2.setOnClickListener(new ConfirmClickListener(BS, walletCallback2));
                        CANCEL_BTN_TEXT2.setOnClickListener(new WalletPurchaseCancelAction(BS, walletCallback2));

                        if (BS.getWindow() != null) {
                            if (C_appConfig2.getAppLayoutsDirection().equals("rtl")) {
                                DialogDirection.setDialogLayoutDirection(BS, View.LAYOUT_DIRECTION_RTL);
                            } else {
                                DialogDirection.setDialogLayoutDirection(BS, View.LAYOUT_DIRECTION_LTR);
                            }
                        }
                        // Nothing more runs after show(); the next step depends on the two
                        // listeners.
                        BS.show();
                    }
                }
                break;
            // The gateway is switched off: the loading flag and view are cleared, then the error
            // state shows the offline text.
            case "off":
                gatewayActivity.isLoading = false;
                gatewayActivity.binding.loadingView.setVisibility(View.GONE);
                gatewayActivity.showErrorState(gatewayActivity.appText.getGatewayIsOfflineAndYouCantPurchase());
                break;
            // Shows the loading state, then passes the user id, purchase type, type id, the
            // matching marketInfo entry and a callback built on the activity to
            // createPendingPurchase. No coupon code is sent, unlike in the two request-building
            // cases below.
            case "cafebazaar":
                gatewayActivity.showLoadingState();
                gatewayActivity.onlineDao.createPendingPurchase(
                        gatewayActivity.session.getUserId(),
                        gatewayActivity.purchaseType,
                        gatewayActivity.typeId,
                        gatewayActivity.marketInfo.bazaar,
                        new GatewayBazaarPurchaseCallback(gatewayActivity));
                break;
            // Builds the pending-purchase request directly instead of calling
            // createPendingPurchase. Unlike the cases that call it, it sends the coupon code and
            // the device name and id.
            case "zarinpal": {
                // The loading state is shown before anything is sent, so it is already visible
                // whatever the request does later.
                gatewayActivity.showLoadingState();
                OnlineDAO onlineDao = gatewayActivity.onlineDao;
                String userId = gatewayActivity.session.getUserId();
                String purchaseType = gatewayActivity.purchaseType;
                String typeId = gatewayActivity.typeId;
                String couponCode = gatewayActivity.couponCode;
                // Bs5ResponseCallbackA is given only onlineDao. The listener that should get
                // the outcome must therefore be stored on onlineDao before the request is
                // enqueued.
                onlineDao.pendingPurchaseListener = new GatewayPaymentCallback(gatewayActivity);
                // The map starts with a fixed package name and the user id, then gets the type id,
                // purchase type, coupon code, device name and device id. put overwrites a repeated
                // key, so each key appears once.
                HashMap map = MapBuilder.of("packagename", "com.example.shop", "user_id", userId);
                map.put("type_id", typeId);
                map.put("purchase_type", purchaseType);
                map.put("coupon_code", couponCode);
                map.put("device_name", AppUtils.getDeviceName());
                map.put("device_id", AppUtils.getDeviceId(onlineDao.context));
                // The wrapper carries onlineDao's auth token, the target "Purchase", and an action
                // name that differs between this case and the next.
                MajorRequestJson json = new MajorRequestJson(onlineDao.authToken, "Purchase", "create_pending_purchase_zarinpal", map);
                // enqueue returns at once. The request runs in the background, and its response
                // goes to Bs5ResponseCallbackA.
                onlineDao.api.request(json).enqueue(new Bs5ResponseCallbackA(onlineDao));
                break;
            }
            // Same steps as the case above, with a different listener, action name and response
            // callback.
            case "payping": {
                gatewayActivity.showLoadingState();
                OnlineDAO onlineDao = gatewayActivity.onlineDao;
                String userId = gatewayActivity.session.getUserId();
                String purchaseType = gatewayActivity.purchaseType;
                String typeId = gatewayActivity.typeId;
                String couponCode = gatewayActivity.couponCode;
                // Bs5ResponseCallbackB is also given only onlineDao, so this listener has to be
                // set on onlineDao before enqueue is called.
                onlineDao.pendingPurchaseListener = new PaymentGatewayCallback(gatewayActivity);
                HashMap map = MapBuilder.of("packagename", "com.example.shop", "user_id", userId);
                map.put("type_id", typeId);
                map.put("purchase_type", purchaseType);
                map.put("coupon_code", couponCode);
                map.put("device_name", AppUtils.getDeviceName());
                map.put("device_id", AppUtils.getDeviceId(onlineDao.context));
                MajorRequestJson json = new MajorRequestJson(onlineDao.authToken, "Purchase", "create_pending_purchase_payping", map);
                // Enqueued like the previous case; the response goes to Bs5ResponseCallbackB.
                onlineDao.api.request(json).enqueue(new Bs5ResponseCallbackB(onlineDao));
                break;
            }
            // Makes the same call as the other createPendingPurchase case, with the myket
            // marketInfo entry and its own callback class.
            case "myket":
                gatewayActivity.showLoadingState();
                gatewayActivity.onlineDao.createPendingPurchase(
                        gatewayActivity.session.getUserId(),
                        gatewayActivity.purchaseType,
                        gatewayActivity.typeId,
                        gatewayActivity.marketInfo.myket,
                        new GatewayMyketPurchaseCallback(gatewayActivity));
                break;
            // No gateway is chosen: the loading flag and view are cleared, then the error state
            // shows the no-gateway text.
            case "":
                gatewayActivity.isLoading = false;
                gatewayActivity.binding.loadingView.setVisibility(View.GONE);
                gatewayActivity.showErrorState(gatewayActivity.appText.getNoGatewayIsSelected());
                break;
            // Any other value, including a known name written in a different case, shows the
            // not-supported message after the same reset.
            default:
                gatewayActivity.isLoading = false;
                gatewayActivity.binding.loadingView.setVisibility(View.GONE);
                gatewayActivity.showErrorState(gatewayActivity.appText.getSelectedGatewayIsNotSupportedInThisVersion());
        }
    }
}
