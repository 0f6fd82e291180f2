/*
 * Handles the coupon apply button of GatewayActivity: it checks the typed code, locks the coupon
 * controls, and sends a check_coupon request through OnlineDAO whose reply goes to a
 * CouponSubmitCallback.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import java.util.HashMap;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.ResponseHandlerD1;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import util.MapBuilder;

/**
 * Click handler for the coupon "apply" button in GatewayActivity.
 */
public final class ApplyCouponAction extends DebouncedClickListener {

    public final GatewayActivity activity;

    public ApplyCouponAction(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        GatewayActivity activity = this.activity;
        String couponCode = EditTextReader.getTrimmedText(activity.binding.couponInput);
        // The code is trimmed first, so input made only of spaces counts as empty and only shows a
        // snackbar.
        if (couponCode.length() < 1) {
            AppUtils.showSnackbar(activity.appConfig, activity.appActivity, activity.binding.rootLayout, activity.appText.getCouponCantBeEmpty());
        } else {
            // While the request is pending, the input and button are disabled and a progress view
            // replaces the apply text, which blocks a second submission from these controls.
            activity.binding.couponApplyText.setVisibility(View.GONE);
            activity.binding.couponProgress.setVisibility(View.VISIBLE);
            activity.binding.couponInput.setEnabled(false);
            activity.binding.couponApplyButton.setEnabled(false);
            AppUtils.hideKeyboard(activity.appActivity);
            OnlineDAO onlineDao = activity.onlineDao;
            String userId = activity.session.getUserId();
            // basePrice is sent as its String.valueOf text in the amount field.
            String amount = String.valueOf(activity.basePrice);
            // The listener is set before the request is enqueued, and it carries the code being
            // checked.
            onlineDao.bs5Listener = new CouponSubmitCallback(this, couponCode);
            HashMap map = MapBuilder.of("packagename", "com.example.store", "coupon_code", couponCode);
            map.put("purchase_type", activity.purchaseType);
            map.put("amount", amount);
            map.put("user_id", userId);
            MajorRequestJson json = new MajorRequestJson(onlineDao.authToken, "Purchase", "check_coupon", map);
            onlineDao.api.request(json).enqueue(new ResponseHandlerD1(onlineDao));
        }
    }
}
