/*
 * Receives a reply for the order activity on behalf of a ReturnRequestHandler. An error shows the
 * server's message. A success shows the reply's getFa text and sets RESULT_OK. After 1000 ms it
 * reapplies the theme and reloads the order, so the screen shows the new order state. Nothing
 * happens if the activity is already destroyed.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.os.Handler;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class OrderCancelResultCallback implements OnlineDAO.Bs5Listener {

    public final ReturnRequestHandler owner;

    public OrderCancelResultCallback(ReturnRequestHandler owner) {
        this.owner = owner;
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
            AppUtils.showMessage(activity.appConfig, activity.activityContext, activity.binding.rootLayout, response.getFa());
            activity.setResult(Activity.RESULT_OK);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the activity can be destroyed during the one-second
                    // wait, after the outer check has passed.
                    if (!owner.activity.activityContext.isDestroyed()) {
                        owner.activity.applyThemeToViews();
                        owner.activity.loadOrder();
                    }
                }
            }, 1000);
        }
    }
}
