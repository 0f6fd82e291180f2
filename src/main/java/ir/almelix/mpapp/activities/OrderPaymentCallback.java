/*
 * When the payment dialog is confirmed, starts GatewayActivity to pay for the host's order. It
 * passes the purchase type, order id and total price. Cancel and neutral do nothing.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;

import ir.almelix.mpapp.App;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Order;

public final class OrderPaymentCallback implements DialogHelper.DialogCallback {
  public final OrderActivity activity;
  public final Order order;

  public OrderPaymentCallback(OrderActivity activity, Order order) {
    this.activity = activity;
    this.order = order;
  }

  @Override
  public void onCancel() {}

  @Override
  public void onConfirm() {
	OrderActivity host = activity;
    // The target activity is named by a string, so renaming GatewayActivity would not cause a
    // compile error here.
    Intent gatewayIntent = new Intent().setClassName(host.activityContext, "ir.almelix.mpapp.activities.GatewayActivity");
    gatewayIntent.putExtra("purchase_type", "order");
    gatewayIntent.putExtra("type_id", String.valueOf(host.orderId));
    Order orderSnapshot = order;
    // The total is shipping cost plus item prices, so shipping "300" and items 1200 give "1500".
    // The discount extra is always "0".
    int orderPrice =
        AppUtils.toInt(orderSnapshot.getShippingMethodCost())
            + AppUtils.getOrderItemsPrice(orderSnapshot);
    gatewayIntent.putExtra("order_price", String.valueOf(orderPrice));
    gatewayIntent.putExtra("order_price_off", "0");
    // Static field read; value unused.
    int appState = App.DEFAULT_VALUE;
    // Request code 2611 lets the host's result handling recognise the reply from this gateway.
    host.startActivityForResult(gatewayIntent, 2611);
  }

  @Override
  public void onNeutral() {}
}
