/*
 * Submits an order return request from the return dialog. After closing both dialogs, it shows a
 * submitting message on OrderActivity, registers OrderCancelResultCallback as the DAO's result
 * listener, and enqueues an "Order"/"return_order_req" API call carrying the user id, order id and
 * return note.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.activities.OrderActivity;
import ir.almelix.mpapp.activities.OrderCancelResultCallback;
import ir.almelix.mpapp.activities.ReturnRequestHandler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.ResponseHandlerD;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import util.MapBuilder;

import java.util.HashMap;

public final class SubmitReturnOrderAction extends DebouncedClickListener {
    public final ReturnOrderDialog returnOrderDialog;
    public final Dialog dialog;
    public final String returnNote;

    public SubmitReturnOrderAction(
            ReturnOrderDialog returnOrderDialog, Dialog dialog, String noteInput
    ) {
        this.returnOrderDialog = returnOrderDialog;
        this.dialog = dialog;
        // The note text is captured when the action is built, so later edits to the input are not
        // sent.
        returnNote = noteInput;
    }

    @Override
    public final void onDebouncedClick() {
        ReturnOrderDialog parent = returnOrderDialog;
        // The parent return dialog and this confirmation dialog are both dismissed before the
        // callback check, so they close even when no handler is set.
        parent.dialog.dismiss();
        dialog.dismiss();
        ReturnRequestHandler callback = parent.callback;
        if (callback != null) {
            ReturnRequestHandler action = callback;
            OrderActivity orderActivity = action.activity;
            AppUtils.showMessage(orderActivity.appConfig, orderActivity.activityContext,
                    orderActivity.binding.rootLayout, orderActivity.appText.getSubmittingRequest());
            OnlineDAO dao = orderActivity.onlineDao;
            String userId = orderActivity.session.getUserId();
            int orderId = orderActivity.orderId;
            // bs5Listener is set before the request is enqueued, so ResponseHandlerD can route the
            // response to this order's callback. A later request that replaces the listener
            // redirects the result.
            dao.bs5Listener = new OrderCancelResultCallback(action);
            HashMap map = MapBuilder.of("packagename", "example.app", "user_id", userId);
            map.put("return_note", returnNote);
            // The order id is sent as a string, so id 42 becomes "42".
            map.put("id", String.valueOf(orderId));
            MajorRequestJson json = new MajorRequestJson(dao.authToken, "Order", "return_order_req", map);
            // The call is asynchronous, and the result arrives later through ResponseHandlerD on
            // the DAO.
            dao.api.request(json).enqueue(new ResponseHandlerD(dao));
        }
    }
}
