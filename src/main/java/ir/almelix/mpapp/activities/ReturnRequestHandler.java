package ir.almelix.mpapp.activities;

/**
 * The order screen's return request: it carries the OrderActivity from the reason dialog
 * (ReturnOrderListener, ReturnOrderDialog) to the request (SubmitReturnOrderAction) and its reply
 * (OrderCancelResultCallback).
 */
public final class ReturnRequestHandler {
    public final OrderActivity activity;

    public ReturnRequestHandler(OrderActivity activity) {
        this.activity = activity;
    }
}
