/*
 * Receives the reply to the order cancel request that OrderCancelHandler sends. An error shows the
 * server's message. A success shows the submitted notice and sets RESULT_OK for the caller, then
 * after 1000 ms runs an OrderCancelDelayedTask built from this callback. Both paths do nothing
 * once the order activity is destroyed.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.os.Handler;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class OrderCancelCallback implements OnlineDAO.Bs5Listener {

    public final OrderCancelHandler owner;

    public OrderCancelCallback(OrderCancelHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onError(SimpleError error) {
        if (!owner.activity.activityContext.isDestroyed()) {
            OrderActivity activity = owner.activity;
            AppUtils.showTypedMessage(0, activity.appConfig, activity.activityContext, activity.binding.rootLayout, error.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(Bs5Response response) {
        if (!owner.activity.activityContext.isDestroyed()) {
            OrderActivity activity = owner.activity;
            AppUtils.showMessage(activity.appConfig, activity.activityContext, activity.binding.rootLayout, activity.appText.getOrderCancelRequestSubmitted());
            activity.setResult(Activity.RESULT_OK);
            new Handler().postDelayed(new OrderCancelDelayedTask(this), 1000);
        }
    }
}
