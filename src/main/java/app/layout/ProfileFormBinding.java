/*
 * Inflates the payment layout and gathers its views into final fields, then exposes the same view
 * objects again under alias names. inflate expands the layout with no parent, fetches every id
 * once with findChildViewById and passes the results positionally to the constructor, which
 * assigns each id field and then the aliases. No lookup is checked, so a missing id leaves null in
 * its field and in all of its aliases, and the failure appears only when a caller uses that view.
 * Because aliases share objects, hiding couponLayout also hides discountLayout, optionsView and
 * the rest of that group.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

/**
 * Binding of the payment screen (activity_gateway): the 78 views GatewayActivity uses, one field
 * per id, in the alphabetical order of the ids after the root. The fields after them are the
 * other names the payment callbacks use for the same views.
 */
public final class ProfileFormBinding {
    /**
     * The inflated root, cast to LinearLayout in inflate; it is a different view from rootLayout,
     * which is the child with id root_layout.
     */
    public final LinearLayout rootView;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final ImageView amountCurrencySymbol;
    public final TextView amountPrice;
    public final LinearLayout amountRow;
    public final TextView amountText;
    public final ImageView amountWithCouponCurrencySymbol;
    public final TextView amountWithCouponPrice;
    public final LinearLayout amountWithCouponRow;
    public final TextView amountWithCouponText;
    public final ImageView amountWithDiscountCurrencySymbol;
    public final TextView amountWithDiscountPrice;
    public final LinearLayout amountWithDiscountRow;
    public final TextView amountWithDiscountText;
    public final IconicsImageView backIcon;
    public final LinearLayout billingAmountsItemsHolder;
    public final TextView billingHeader;
    public final IconicsImageView billingHeaderIcon;
    public final TextView billingName;
    public final LinearLayout bottomLayoutBackground;
    public final TextView checkingFailedExplain;
    public final IconicsImageView checkingFailedIcon;
    public final TextView checkingFailedText;
    public final TextView checkingRetry;
    public final TextView couponChange;
    public final TextView couponDiscountValue;
    public final LinearLayout couponEnterLayout;
    public final EditText couponEt;
    public final LinearLayout couponFullDataLayout;
    public final IconicsImageView couponIcon;
    public final AVLoadingIndicatorView couponLoading;
    public final LinearLayout couponRow;
    public final IconicsImageView couponStatusIcon;
    public final TextView couponStatusText;
    public final TextView couponSubmit;
    public final TextView couponTitle;
    public final SwitchCompat couponToggle;
    public final LinearLayout doneCouponLayout;
    public final ImageView finalAmountCurrencySymbol;
    public final TextView finalAmountPrice;
    public final LinearLayout finalAmountRoot;
    public final TextView finalAmountText;
    public final IconicsImageView gatewayIcon;
    public final LinearLayout gatewayInfoLayout;
    public final LinearLayout gatewayPrePayLayout;
    /**
     * Looked up by gateway_root; it is a child like any other and not the inflated root.
     */
    public final LinearLayout gatewayRoot;
    public final TextView gatewayTitle;
    public final CardView gotoNextCard;
    public final IconicsImageView gotoNextIcon;
    public final AVLoadingIndicatorView gotoNextLoading;
    public final TextView gotoNextText;
    public final LinearLayout infoGateway;
    public final IconicsImageView infoGatewayIcon;
    public final TextView infoGatewayText;
    public final ImageView licence1;
    public final ImageView licence2;
    public final ImageView licence3;
    public final ImageView licence4;
    public final AVLoadingIndicatorView loading;
    public final TextView loadingSecondText;
    public final TextView loadingText;
    /**
     * Typed as View, so a view of any type may carry the overlay id; the four progress and loading
     * aliases all hold this one view.
     */
    public final View overlay;
    public final IconicsImageView paymentStatusIcon;
    public final TextView paymentStatusSecondText;
    public final TextView paymentStatusText;
    /**
     * The view with id root_layout below the root; container and paymentContainer hold this same
     * view.
     */
    public final LinearLayout rootLayout;
    public final TextView savingRootconfigExplain;
    public final IconicsImageView savingRootconfigFailedIcon;
    public final TextView savingRootconfigFailedText;
    public final AVLoadingIndicatorView savingRootconfigLoading;
    public final TextView savingRootconfigPleaseWait;
    public final TextView savingRootconfigRetry;
    public final IconicsImageView savingRootconfigSuccessIcon;
    public final TextView savingRootconfigSuccessText;
    public final TextView savingRootconfigText;
    public final IconicsImageView trustIcon;
    public final TextView trustText;

    /*
     * Other names for the views above, as the payment callbacks call them. The pending-purchase
     * replies hide the loading overlay (progressView, loadingView ...), the bottom pay bar
     * (payButton, paymentLayout ...), the coupon row (couponLayout, discountLayout ...) and the
     * pre-pay form (walletRow, gatewayLayout ...); the market purchase listener switches to the
     * checking state (verifyingLayout shown, the status and failure views hidden).
     */
    public final LinearLayout container;
    /**
     * Same object as container.
     */
    public final LinearLayout paymentContainer;
    /**
     * optionToggle and couponApplyButton below both hold the SwitchCompat couponToggle.
     */
    public final SwitchCompat optionToggle;
    public final SwitchCompat couponApplyButton;
    /**
     * The coupon code field, couponEt.
     */
    public final EditText couponInput;
    /**
     * couponApplyText and couponSubmitButton both hold couponSubmit, a TextView.
     */
    public final TextView couponApplyText;
    public final TextView couponSubmitButton;
    /**
     * The couponLoading indicator.
     */
    public final AVLoadingIndicatorView couponProgress;
    /**
     * couponEnterLayout; the success container below is doneCouponLayout.
     */
    public final LinearLayout couponInputContainer;
    public final LinearLayout couponSuccessContainer;
    /**
     * The couponStatusIcon view.
     */
    public final IconicsImageView couponDoneIcon;
    public final TextView couponDiscountText;
    public final TextView amountWithCouponLabel;
    public final TextView amountWithCouponValue;
    /**
     * Holds finalAmountPrice, not finalAmountText.
     */
    public final TextView payableAmountText;
    /**
     * These four names are typed View because they all hold overlay.
     */
    public final View progressLayout;
    public final View progressView;
    public final View loadingLayout;
    public final View loadingView;
    /**
     * Four names, through actionsView, for the one bottomLayoutBackground view.
     */
    public final LinearLayout payButton;
    public final LinearLayout paymentLayout;
    public final LinearLayout paymentMethodsLayout;
    public final LinearLayout actionsView;
    /**
     * Five names, through optionsView, for the one couponRow view.
     */
    public final LinearLayout couponLayout;
    public final LinearLayout discountLayout;
    public final LinearLayout discountCodeLayout;
    public final LinearLayout paymentButtonsLayout;
    public final LinearLayout optionsView;
    /**
     * Six names, through paymentInfoLayout, for the one gatewayPrePayLayout view.
     */
    public final LinearLayout walletRow;
    public final LinearLayout gatewayLayout;
    public final LinearLayout detailsView;
    public final LinearLayout paymentDetailsLayout;
    public final LinearLayout priceDetailsLayout;
    public final LinearLayout paymentInfoLayout;
    /**
     * Holds gatewayInfoLayout.
     */
    public final LinearLayout verifyingLayout;
    /**
     * Despite the Layout suffix, resultLayout and failedLayout are TextViews: paymentStatusText
     * and checkingFailedText.
     */
    public final TextView resultLayout;
    public final TextView failedLayout;
    /**
     * walletButton is paymentStatusIcon and cancelButton is checkingFailedIcon, both
     * IconicsImageViews.
     */
    public final IconicsImageView walletButton;
    public final IconicsImageView cancelButton;
    /**
     * retryButton is the checkingRetry TextView; backButton below is checkingFailedExplain, also a
     * TextView.
     */
    public final TextView retryButton;
    public final TextView backButton;

    /**
     * Takes every view positionally; with so many arguments of the same type (a large share are
     * TextViews), a misplaced argument compiles and binds the wrong view. Nulls are accepted and
     * stored as they are, which is how missing ids from inflate reach the fields.
     */
    public ProfileFormBinding(
            LinearLayout rootView,
            LinearLayout actionbar,
            TextView actionbarTitle,
            ImageView amountCurrencySymbol,
            TextView amountPrice,
            LinearLayout amountRow,
            TextView amountText,
            ImageView amountWithCouponCurrencySymbol,
            TextView amountWithCouponPrice,
            LinearLayout amountWithCouponRow,
            TextView amountWithCouponText,
            ImageView amountWithDiscountCurrencySymbol,
            TextView amountWithDiscountPrice,
            LinearLayout amountWithDiscountRow,
            TextView amountWithDiscountText,
            IconicsImageView backIcon,
            LinearLayout billingAmountsItemsHolder,
            TextView billingHeader,
            IconicsImageView billingHeaderIcon,
            TextView billingName,
            LinearLayout bottomLayoutBackground,
            TextView checkingFailedExplain,
            IconicsImageView checkingFailedIcon,
            TextView checkingFailedText,
            TextView checkingRetry,
            TextView couponChange,
            TextView couponDiscountValue,
            LinearLayout couponEnterLayout,
            EditText couponEt,
            LinearLayout couponFullDataLayout,
            IconicsImageView couponIcon,
            AVLoadingIndicatorView couponLoading,
            LinearLayout couponRow,
            IconicsImageView couponStatusIcon,
            TextView couponStatusText,
            TextView couponSubmit,
            TextView couponTitle,
            SwitchCompat couponToggle,
            LinearLayout doneCouponLayout,
            ImageView finalAmountCurrencySymbol,
            TextView finalAmountPrice,
            LinearLayout finalAmountRoot,
            TextView finalAmountText,
            IconicsImageView gatewayIcon,
            LinearLayout gatewayInfoLayout,
            LinearLayout gatewayPrePayLayout,
            LinearLayout gatewayRoot,
            TextView gatewayTitle,
            CardView gotoNextCard,
            IconicsImageView gotoNextIcon,
            AVLoadingIndicatorView gotoNextLoading,
            TextView gotoNextText,
            LinearLayout infoGateway,
            IconicsImageView infoGatewayIcon,
            TextView infoGatewayText,
            ImageView licence1,
            ImageView licence2,
            ImageView licence3,
            ImageView licence4,
            AVLoadingIndicatorView loading,
            TextView loadingSecondText,
            TextView loadingText,
            View overlay,
            IconicsImageView paymentStatusIcon,
            TextView paymentStatusSecondText,
            TextView paymentStatusText,
            LinearLayout rootLayout,
            TextView savingRootconfigExplain,
            IconicsImageView savingRootconfigFailedIcon,
            TextView savingRootconfigFailedText,
            AVLoadingIndicatorView savingRootconfigLoading,
            TextView savingRootconfigPleaseWait,
            TextView savingRootconfigRetry,
            IconicsImageView savingRootconfigSuccessIcon,
            TextView savingRootconfigSuccessText,
            TextView savingRootconfigText,
            IconicsImageView trustIcon,
            TextView trustText) {
        // Each id field gets the argument of the same name.
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.amountCurrencySymbol = amountCurrencySymbol;
        this.amountPrice = amountPrice;
        this.amountRow = amountRow;
        this.amountText = amountText;
        this.amountWithCouponCurrencySymbol = amountWithCouponCurrencySymbol;
        this.amountWithCouponPrice = amountWithCouponPrice;
        this.amountWithCouponRow = amountWithCouponRow;
        this.amountWithCouponText = amountWithCouponText;
        this.amountWithDiscountCurrencySymbol = amountWithDiscountCurrencySymbol;
        this.amountWithDiscountPrice = amountWithDiscountPrice;
        this.amountWithDiscountRow = amountWithDiscountRow;
        this.amountWithDiscountText = amountWithDiscountText;
        this.backIcon = backIcon;
        this.billingAmountsItemsHolder = billingAmountsItemsHolder;
        this.billingHeader = billingHeader;
        this.billingHeaderIcon = billingHeaderIcon;
        this.billingName = billingName;
        this.bottomLayoutBackground = bottomLayoutBackground;
        this.checkingFailedExplain = checkingFailedExplain;
        this.checkingFailedIcon = checkingFailedIcon;
        this.checkingFailedText = checkingFailedText;
        this.checkingRetry = checkingRetry;
        this.couponChange = couponChange;
        this.couponDiscountValue = couponDiscountValue;
        this.couponEnterLayout = couponEnterLayout;
        this.couponEt = couponEt;
        this.couponFullDataLayout = couponFullDataLayout;
        this.couponIcon = couponIcon;
        this.couponLoading = couponLoading;
        this.couponRow = couponRow;
        this.couponStatusIcon = couponStatusIcon;
        this.couponStatusText = couponStatusText;
        this.couponSubmit = couponSubmit;
        this.couponTitle = couponTitle;
        this.couponToggle = couponToggle;
        this.doneCouponLayout = doneCouponLayout;
        this.finalAmountCurrencySymbol = finalAmountCurrencySymbol;
        this.finalAmountPrice = finalAmountPrice;
        this.finalAmountRoot = finalAmountRoot;
        this.finalAmountText = finalAmountText;
        this.gatewayIcon = gatewayIcon;
        this.gatewayInfoLayout = gatewayInfoLayout;
        this.gatewayPrePayLayout = gatewayPrePayLayout;
        this.gatewayRoot = gatewayRoot;
        this.gatewayTitle = gatewayTitle;
        this.gotoNextCard = gotoNextCard;
        this.gotoNextIcon = gotoNextIcon;
        this.gotoNextLoading = gotoNextLoading;
        this.gotoNextText = gotoNextText;
        this.infoGateway = infoGateway;
        this.infoGatewayIcon = infoGatewayIcon;
        this.infoGatewayText = infoGatewayText;
        this.licence1 = licence1;
        this.licence2 = licence2;
        this.licence3 = licence3;
        this.licence4 = licence4;
        this.loading = loading;
        this.loadingSecondText = loadingSecondText;
        this.loadingText = loadingText;
        this.overlay = overlay;
        this.paymentStatusIcon = paymentStatusIcon;
        this.paymentStatusSecondText = paymentStatusSecondText;
        this.paymentStatusText = paymentStatusText;
        this.rootLayout = rootLayout;
        this.savingRootconfigExplain = savingRootconfigExplain;
        this.savingRootconfigFailedIcon = savingRootconfigFailedIcon;
        this.savingRootconfigFailedText = savingRootconfigFailedText;
        this.savingRootconfigLoading = savingRootconfigLoading;
        this.savingRootconfigPleaseWait = savingRootconfigPleaseWait;
        this.savingRootconfigRetry = savingRootconfigRetry;
        this.savingRootconfigSuccessIcon = savingRootconfigSuccessIcon;
        this.savingRootconfigSuccessText = savingRootconfigSuccessText;
        this.savingRootconfigText = savingRootconfigText;
        this.trustIcon = trustIcon;
        this.trustText = trustText;
        // The aliases read constructor arguments, not fields, so their order relative to the
        // assignments above does not matter; each alias refers to the same object as its source
        // view.
        this.container = rootLayout;
        this.paymentContainer = rootLayout;
        this.optionToggle = couponToggle;
        this.couponApplyButton = couponToggle;
        this.couponInput = couponEt;
        this.couponApplyText = couponSubmit;
        this.couponSubmitButton = couponSubmit;
        this.couponProgress = couponLoading;
        this.couponInputContainer = couponEnterLayout;
        this.couponSuccessContainer = doneCouponLayout;
        this.couponDoneIcon = couponStatusIcon;
        this.couponDiscountText = couponDiscountValue;
        this.amountWithCouponLabel = amountWithCouponText;
        this.amountWithCouponValue = amountWithCouponPrice;
        this.payableAmountText = finalAmountPrice;
        // overlay fills four fields; changing visibility through any of them changes the same
        // view.
        this.progressLayout = overlay;
        this.progressView = overlay;
        this.loadingLayout = overlay;
        this.loadingView = overlay;
        // bottomLayoutBackground fills four fields.
        this.payButton = bottomLayoutBackground;
        this.paymentLayout = bottomLayoutBackground;
        this.paymentMethodsLayout = bottomLayoutBackground;
        this.actionsView = bottomLayoutBackground;
        // couponRow fills five fields.
        this.couponLayout = couponRow;
        this.discountLayout = couponRow;
        this.discountCodeLayout = couponRow;
        this.paymentButtonsLayout = couponRow;
        this.optionsView = couponRow;
        // gatewayPrePayLayout fills six fields.
        this.walletRow = gatewayPrePayLayout;
        this.gatewayLayout = gatewayPrePayLayout;
        this.detailsView = gatewayPrePayLayout;
        this.paymentDetailsLayout = gatewayPrePayLayout;
        this.priceDetailsLayout = gatewayPrePayLayout;
        this.paymentInfoLayout = gatewayPrePayLayout;
        // The checking state is reached as verifyingLayout but is the gateway_info_layout view.
        this.verifyingLayout = gatewayInfoLayout;
        // The status and failure aliases point at single text and icon views, not at containers.
        this.resultLayout = paymentStatusText;
        this.failedLayout = checkingFailedText;
        this.walletButton = paymentStatusIcon;
        this.cancelButton = checkingFailedIcon;
        this.retryButton = checkingRetry;
        this.backButton = checkingFailedExplain;
    }

    /**
     * Builds the binding for the payment screen without validating any view; it always returns,
     * unless a lookup finds a view of the wrong type or the root is not a LinearLayout.
     */
    public static ProfileFormBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout_* attributes from the XML are not turned into
        // layout parameters, and the view stays unattached until the caller adds it.
        View root = inflater.inflate(R.layout.activity_gateway, null, false);
        // Each lookup uses findChildViewById's generic return type: the variable's type acts as
        // the cast, so a view of another type with this id throws ClassCastException here, while a
        // missing id just yields null.
        LinearLayout actionbar = ViewBindings.findChildViewById(root, R.id.actionbar);
        TextView actionbarTitle = ViewBindings.findChildViewById(root, R.id.actionbar_title);
        ImageView amountCurrencySymbol = ViewBindings.findChildViewById(root, R.id.amount_currency_symbol);
        TextView amountPrice = ViewBindings.findChildViewById(root, R.id.amount_price);
        LinearLayout amountRow = ViewBindings.findChildViewById(root, R.id.amount_row);
        TextView amountText = ViewBindings.findChildViewById(root, R.id.amount_text);
        ImageView amountWithCouponCurrencySymbol = ViewBindings.findChildViewById(root, R.id.amount_with_coupon_currency_symbol);
        TextView amountWithCouponPrice = ViewBindings.findChildViewById(root, R.id.amount_with_coupon_price);
        LinearLayout amountWithCouponRow = ViewBindings.findChildViewById(root, R.id.amount_with_coupon_row);
        TextView amountWithCouponText = ViewBindings.findChildViewById(root, R.id.amount_with_coupon_text);
        ImageView amountWithDiscountCurrencySymbol = ViewBindings.findChildViewById(root, R.id.amount_with_discount_currency_symbol);
        TextView amountWithDiscountPrice = ViewBindings.findChildViewById(root, R.id.amount_with_discount_price);
        LinearLayout amountWithDiscountRow = ViewBindings.findChildViewById(root, R.id.amount_with_discount_row);
        TextView amountWithDiscountText = ViewBindings.findChildViewById(root, R.id.amount_with_discount_text);
        // Like every lookup here, back_icon has no null check, so a layout without it leaves
        // backIcon null.
        IconicsImageView backIcon = ViewBindings.findChildViewById(root, R.id.back_icon);
        LinearLayout billingAmountsItemsHolder = ViewBindings.findChildViewById(root, R.id.billing_amounts_items_holder);
        TextView billingHeader = ViewBindings.findChildViewById(root, R.id.billing_header);
        IconicsImageView billingHeaderIcon = ViewBindings.findChildViewById(root, R.id.billing_header_icon);
        TextView billingName = ViewBindings.findChildViewById(root, R.id.billing_name);
        LinearLayout bottomLayoutBackground = ViewBindings.findChildViewById(root, R.id.bottom_layout_background);
        TextView checkingFailedExplain = ViewBindings.findChildViewById(root, R.id.checking_failed_explain);
        IconicsImageView checkingFailedIcon = ViewBindings.findChildViewById(root, R.id.checking_failed_icon);
        TextView checkingFailedText = ViewBindings.findChildViewById(root, R.id.checking_failed_text);
        TextView checkingRetry = ViewBindings.findChildViewById(root, R.id.checking_retry);
        TextView couponChange = ViewBindings.findChildViewById(root, R.id.coupon_change);
        TextView couponDiscountValue = ViewBindings.findChildViewById(root, R.id.coupon_discount_value);
        LinearLayout couponEnterLayout = ViewBindings.findChildViewById(root, R.id.coupon_enter_layout);
        EditText couponEt = ViewBindings.findChildViewById(root, R.id.coupon_et);
        LinearLayout couponFullDataLayout = ViewBindings.findChildViewById(root, R.id.coupon_full_data_layout);
        IconicsImageView couponIcon = ViewBindings.findChildViewById(root, R.id.coupon_icon);
        AVLoadingIndicatorView couponLoading = ViewBindings.findChildViewById(root, R.id.coupon_loading);
        LinearLayout couponRow = ViewBindings.findChildViewById(root, R.id.coupon_row);
        IconicsImageView couponStatusIcon = ViewBindings.findChildViewById(root, R.id.coupon_status_icon);
        TextView couponStatusText = ViewBindings.findChildViewById(root, R.id.coupon_status_text);
        TextView couponSubmit = ViewBindings.findChildViewById(root, R.id.coupon_submit);
        TextView couponTitle = ViewBindings.findChildViewById(root, R.id.coupon_title);
        // coupon_toggle is fetched once and later stored under three names: couponToggle,
        // optionToggle and couponApplyButton.
        SwitchCompat couponToggle = ViewBindings.findChildViewById(root, R.id.coupon_toggle);
        LinearLayout doneCouponLayout = ViewBindings.findChildViewById(root, R.id.done_coupon_layout);
        ImageView finalAmountCurrencySymbol = ViewBindings.findChildViewById(root, R.id.final_amount_currency_symbol);
        TextView finalAmountPrice = ViewBindings.findChildViewById(root, R.id.final_amount_price);
        LinearLayout finalAmountRoot = ViewBindings.findChildViewById(root, R.id.final_amount_root);
        TextView finalAmountText = ViewBindings.findChildViewById(root, R.id.final_amount_text);
        IconicsImageView gatewayIcon = ViewBindings.findChildViewById(root, R.id.gateway_icon);
        LinearLayout gatewayInfoLayout = ViewBindings.findChildViewById(root, R.id.gateway_info_layout);
        LinearLayout gatewayPrePayLayout = ViewBindings.findChildViewById(root, R.id.gateway_pre_pay_layout);
        LinearLayout gatewayRoot = ViewBindings.findChildViewById(root, R.id.gateway_root);
        TextView gatewayTitle = ViewBindings.findChildViewById(root, R.id.gateway_title);
        CardView gotoNextCard = ViewBindings.findChildViewById(root, R.id.goto_next_card);
        IconicsImageView gotoNextIcon = ViewBindings.findChildViewById(root, R.id.goto_next_icon);
        AVLoadingIndicatorView gotoNextLoading = ViewBindings.findChildViewById(root, R.id.goto_next_loading);
        TextView gotoNextText = ViewBindings.findChildViewById(root, R.id.goto_next_text);
        LinearLayout infoGateway = ViewBindings.findChildViewById(root, R.id.info_gateway);
        IconicsImageView infoGatewayIcon = ViewBindings.findChildViewById(root, R.id.info_gateway_icon);
        TextView infoGatewayText = ViewBindings.findChildViewById(root, R.id.info_gateway_text);
        ImageView licence1 = ViewBindings.findChildViewById(root, R.id.licence1);
        ImageView licence2 = ViewBindings.findChildViewById(root, R.id.licence2);
        ImageView licence3 = ViewBindings.findChildViewById(root, R.id.licence3);
        ImageView licence4 = ViewBindings.findChildViewById(root, R.id.licence4);
        AVLoadingIndicatorView loading = ViewBindings.findChildViewById(root, R.id.loading);
        TextView loadingSecondText = ViewBindings.findChildViewById(root, R.id.loading_second_text);
        TextView loadingText = ViewBindings.findChildViewById(root, R.id.loading_text);
        // overlay is requested as a plain View, so this lookup cannot fail on type.
        View overlay = ViewBindings.findChildViewById(root, R.id.overlay);
        IconicsImageView paymentStatusIcon = ViewBindings.findChildViewById(root, R.id.payment_status_icon);
        TextView paymentStatusSecondText = ViewBindings.findChildViewById(root, R.id.payment_status_second_text);
        TextView paymentStatusText = ViewBindings.findChildViewById(root, R.id.payment_status_text);
        // root_layout is searched for among the children; the inflated root itself would not match
        // it, because the search skips the root.
        LinearLayout rootLayout = ViewBindings.findChildViewById(root, R.id.root_layout);
        TextView savingRootconfigExplain = ViewBindings.findChildViewById(root, R.id.saving_rootconfig_explain);
        IconicsImageView savingRootconfigFailedIcon = ViewBindings.findChildViewById(root, R.id.saving_rootconfig_failed_icon);
        TextView savingRootconfigFailedText = ViewBindings.findChildViewById(root, R.id.saving_rootconfig_failed_text);
        AVLoadingIndicatorView savingRootconfigLoading = ViewBindings.findChildViewById(root, R.id.saving_rootconfig_loading);
        TextView savingRootconfigPleaseWait = ViewBindings.findChildViewById(root, R.id.saving_rootconfig_please_wait);
        TextView savingRootconfigRetry = ViewBindings.findChildViewById(root, R.id.saving_rootconfig_retry);
        IconicsImageView savingRootconfigSuccessIcon = ViewBindings.findChildViewById(root, R.id.saving_rootconfig_success_icon);
        TextView savingRootconfigSuccessText = ViewBindings.findChildViewById(root, R.id.saving_rootconfig_success_text);
        TextView savingRootconfigText = ViewBindings.findChildViewById(root, R.id.saving_rootconfig_text);
        IconicsImageView trustIcon = ViewBindings.findChildViewById(root, R.id.trust_icon);
        TextView trustText = ViewBindings.findChildViewById(root, R.id.trust_text);
        // The root is cast to LinearLayout only after all lookups have run; a layout whose top
        // element is of another type throws ClassCastException here.
        return new ProfileFormBinding((LinearLayout) root,
                actionbar,
                actionbarTitle,
                amountCurrencySymbol,
                amountPrice,
                amountRow,
                amountText,
                amountWithCouponCurrencySymbol,
                amountWithCouponPrice,
                amountWithCouponRow,
                amountWithCouponText,
                amountWithDiscountCurrencySymbol,
                amountWithDiscountPrice,
                amountWithDiscountRow,
                amountWithDiscountText,
                backIcon,
                billingAmountsItemsHolder,
                billingHeader,
                billingHeaderIcon,
                billingName,
                bottomLayoutBackground,
                checkingFailedExplain,
                checkingFailedIcon,
                checkingFailedText,
                checkingRetry,
                couponChange,
                couponDiscountValue,
                couponEnterLayout,
                couponEt,
                couponFullDataLayout,
                couponIcon,
                couponLoading,
                couponRow,
                couponStatusIcon,
                couponStatusText,
                couponSubmit,
                couponTitle,
                couponToggle,
                doneCouponLayout,
                finalAmountCurrencySymbol,
                finalAmountPrice,
                finalAmountRoot,
                finalAmountText,
                gatewayIcon,
                gatewayInfoLayout,
                gatewayPrePayLayout,
                gatewayRoot,
                gatewayTitle,
                gotoNextCard,
                gotoNextIcon,
                gotoNextLoading,
                gotoNextText,
                infoGateway,
                infoGatewayIcon,
                infoGatewayText,
                licence1,
                licence2,
                licence3,
                licence4,
                loading,
                loadingSecondText,
                loadingText,
                overlay,
                paymentStatusIcon,
                paymentStatusSecondText,
                paymentStatusText,
                rootLayout,
                savingRootconfigExplain,
                savingRootconfigFailedIcon,
                savingRootconfigFailedText,
                savingRootconfigLoading,
                savingRootconfigPleaseWait,
                savingRootconfigRetry,
                savingRootconfigSuccessIcon,
                savingRootconfigSuccessText,
                savingRootconfigText,
                trustIcon,
                trustText);
    }
}
