/*
 * Handles the server reply to a pending-purchase request for GatewayActivity. On success it hides
 * the loading, payment-method, coupon and price panels and splits the response data into a
 * purchase id and a URL. It then saves the id and purchase type, sets resumePending and opens the
 * URL with ACTION_VIEW. On error it hides the loading view and shows the server message in the
 * error state. Both paths do nothing if the activity was destroyed.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import strings.StringDecoder;

public final class PaymentGatewayCallback implements OnlineDAO.PendingPurchaseListener {
  public final GatewayActivity activity;

  public PaymentGatewayCallback(GatewayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Bs5Response pending) {
    GatewayActivity host = activity;
    if (host.appActivity.isDestroyed()) {
      return;
    }
    // Loading and coupon flags are reset before the payment form is shown again.
    host.isLoading = false;
    host.hasCoupon = false;
    GatewayActivity.showPaymentForm(host, true);
    host.binding.loadingView.setVisibility(View.GONE);
    host.binding.paymentMethodsLayout.setVisibility(View.GONE);
    host.binding.couponLayout.setVisibility(View.GONE);
    host.binding.priceDetailsLayout.setVisibility(View.GONE);
    String responseData = pending.getData();
    // The data is expected as id, separator, URL. For example, "abc_##_host/pay" gives "abc" and
    // "host/pay", and any parts after the second are ignored.
    String[] parts = responseData.split("_##_");
    // Data without the separator, including an empty string, splits into one part. An error state
    // is then shown and nothing is opened.
    if (parts.length < 2) {
      host.showErrorState("payping response data is not correct");
      return;
    }
    String purchaseId = parts[0];
    String grayscaleUrl = parts[1];
    // The purchase id and type are saved, and resumePending is set, before the external viewer is
    // started.
    host.prefs.putString("purchase_id", purchaseId);
    host.prefs.putString("purchase_type", host.purchaseType);
    host.resumePending = true;
    Context context = host.appActivity;
    LinearLayout rootLayout = host.binding.rootLayout;
    // Decoded values are unused.
    StringDecoder.decode(-274877906933L);
    StringDecoder.decode(-322122547189L);
    StringDecoder.decode(-347892350965L);
    StringDecoder.decode(-395136991221L);
    StringDecoder.decode(-429496729589L);
    StringDecoder.decode(-511101108213L);
    StringDecoder.decode(-687194767349L);
    StringDecoder.decode(-725849473013L);
    StringDecoder.decode(-833223655413L);
    StringDecoder.decode(-841813590005L);
    StringDecoder.decode(-850403524597L);
    StringDecoder.decode(-858993459189L);
    StringDecoder.decode(-927712935925L);
    StringDecoder.decode(-1069446856693L);
    StringDecoder.decode(-1262720385013L);
    StringDecoder.decode(-1455993913333L);
    StringDecoder.decode(-1477468749813L);
    StringDecoder.decode(-1498943586293L);
    StringDecoder.decode(-1520418422773L);
    StringDecoder.decode(-1541893259253L);
    StringDecoder.decode(-1563368095733L);
    StringDecoder.decode(-1584842932213L);
    StringDecoder.decode(-1760936591349L);
    StringDecoder.decode(-1769526525941L);
    host.session.getRootConfig().getAppConfig();
    String trimmedUrl = grayscaleUrl.trim();
    String targetUrl =
        !trimmedUrl.startsWith("http://") && !trimmedUrl.startsWith("https://")
            ? "http://".concat(trimmedUrl)
            : trimmedUrl;
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(targetUrl));
    context.startActivity(intent);
  }

  @Override
  public void onError(SimpleError error) {
    GatewayActivity host = activity;
    if (host.appActivity.isDestroyed()) {
      return;
    }
    // On error only the loading view is hidden before the message is shown; the other panels are
    // left as they were.
    host.isLoading = false;
    host.binding.loadingView.setVisibility(View.GONE);
    host.showErrorState(error.getErrorMessage());
  }
}
