/*
 * Handles the server's reply to a coupon submitted on the payment screen. On error it restores the
 * payment form and shows the message. On success it records the coupon on the activity, swaps the
 * coupon input for a success panel and shows the new payable amount taken from the response. Both
 * paths first check that the activity still exists, because the reply arrives after the request
 * and the views may be gone.
 */
package ir.almelix.mpapp.activities;

import android.transition.TransitionManager;
import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class CouponSubmitCallback implements OnlineDAO.Bs5Listener {

    /**
     * Action that sent the request; its activity field gives the gateway screen to update.
     */
    public final ApplyCouponAction parent;
    /**
     * Code the user submitted, kept here so it can be stored and shown once the server accepts it.
     */
    public final String couponCode;

    public CouponSubmitCallback(ApplyCouponAction parent, String couponCode) {
        this.parent = parent;
        this.couponCode = couponCode;
    }

    @Override
    public void onError(SimpleError simpleErrorResponse) {
        ApplyCouponAction holder = parent;
        GatewayActivity actv = holder.activity;

        if (!actv.appActivity.isDestroyed()) {
            GatewayActivity.showPaymentForm(actv, false);
            AppUtils.showSnackbar(actv.appConfig,
                    actv.appActivity,
                    actv.binding.rootLayout,
                    simpleErrorResponse.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(Bs5Response simpleResponse) {
        ApplyCouponAction holder = parent;
        GatewayActivity actv = holder.activity;

        if (!actv.appActivity.isDestroyed()) {
            AppUtils.showTypedSnackbar(1,
                    actv.appConfig,
                    actv.appActivity,
                    actv.binding.rootLayout,
                    actv.appText.getCouponSuccessfullySubmitted());

            String responseData = simpleResponse.getData();
            // The response data is read as the payable amount after the coupon, not as the
            // discount; AppUtils.toInt turns the text into an int.
            int correctResponseValue = AppUtils.toInt(responseData);
            actv.hasCoupon = true;
            actv.couponCode = couponCode;
            actv.binding.couponInputContainer.setVisibility(View.GONE);
            actv.binding.couponSuccessContainer.setVisibility(View.VISIBLE);
            actv.binding.couponSubmitButton.setVisibility(View.GONE);
            actv.binding.couponDoneIcon.setVisibility(View.VISIBLE);
            // The amount shown as decreased is the base price minus that value: a base of 100000
            // and a response of "80000" give 20000 decreased and 80000 payable.
            int billing = actv.basePrice - correctResponseValue;
            String billText = String.format(
                    actv.appText.getAmountXIsDecreasedFromYourBilling(),
                    AppUtils.formatPrice(actv.appConfig, billing));
            actv.binding.couponDiscountText.setText(billText);
            actv.binding.couponStatusText.setText(actv.appText.getCouponSuccessfullySubmitted() +
                    " [" + actv.couponCode + "]");
            actv.binding.couponInput.setText("");
            actv.binding.optionToggle.setEnabled(true);
            actv.binding.couponInput.setEnabled(true);

            // Animates the visibility change of the coupon amount row that follows, within the
            // root layout.
            TransitionManager.beginDelayedTransition(actv.binding.rootLayout);
            actv.binding.amountWithCouponRow.setVisibility(View.VISIBLE);

            // The label wording depends on whether a discount was already applied before the
            // coupon.
            if (actv.hasDiscount) {
                actv.binding.amountWithCouponLabel.setText(actv.appText.getAmountWithDiscountAndCoupon());
            } else {
                actv.binding.amountWithCouponLabel.setText(actv.appText.getAmountWithCoupon());
            }

            // Stores the coupon-adjusted amount on the activity and shows it both in the coupon
            // row and as the payable total.
            actv.finalAmount = correctResponseValue;
            actv.binding.amountWithCouponValue.setText(AppUtils.formatPrice(actv.appConfig, correctResponseValue));
            actv.binding.payableAmountText.setText(AppUtils.formatPrice(actv.appConfig,
                    correctResponseValue));
        }
    }
}
