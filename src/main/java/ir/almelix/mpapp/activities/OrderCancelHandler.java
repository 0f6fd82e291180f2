/*
 * Dialog callback for the order screen where only onCancel does any work. It sends a
 * "cancel_order" request to "Order" with the session's user id and the activity's order id, using
 * the shared OnlineDAO's auth token. The confirm and neutral actions are left empty.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.dataproviders.ResponseHandlerD;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

import util.MapBuilder;

public final class OrderCancelHandler implements DialogHelper.DialogCallback {

    public final OrderActivity activity;

    public OrderCancelHandler(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public void onCancel() {
        String userId = activity.session.getUserId();

        // Deliver cancel order response to OrderCancelCallback
        activity.onlineDao.bs5Listener = new OrderCancelCallback(this);
        // The listener is assigned before the request is enqueued, so it is in place before any
        // reply can come back.
        OnlineDAO onlineDao = activity.onlineDao;

        HashMap<String, String> map = MapBuilder.of("packagename", "demostore.app", "user_id", userId);
        // The order id is added as a decimal string next to the two pairs that MapBuilder already
        // placed in the map.
        map.put("id", String.valueOf(activity.orderId));
        MajorRequestJson requestJson = new MajorRequestJson(onlineDao.authToken, "Order", "cancel_order", map);
        onlineDao.api.request(requestJson).enqueue(new ResponseHandlerD(onlineDao));
    }

    @Override
    public void onConfirm() {
    }
}
