/*
 * Handles the server's answer to a pending purchase request on the gateway screen. Each path first
 * checks that the host activity is alive, then clears the loading flag and hides the progress
 * view. On success it shows the payment form, hides the pay, coupon and wallet rows, and splits
 * the response data into a purchase id and a payment URL. The id and the purchase type are saved
 * to prefs and resumePending is set before the URL opens through an ACTION_VIEW intent.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import strings.StringDecoder;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class GatewayPaymentCallback implements OnlineDAO.PendingPurchaseListener {

    public final GatewayActivity activity;

    public GatewayPaymentCallback(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(SimpleError error) {
        // Callbacks can arrive after the activity is destroyed; in that case no views are touched.
        if (!activity.appActivity.isDestroyed()) {
            activity.isLoading = false;
            activity.binding.progressView.setVisibility(View.GONE);
            activity.showErrorState(error.getErrorMessage());
        }
    }

    @Override
    public final void onSuccess(Bs5Response response) {
        if (!activity.appActivity.isDestroyed()) {
            activity.isLoading = false;
            // A successful purchase request clears the coupon flag.
            activity.hasCoupon = false;
            GatewayActivity.showPaymentForm(activity, true);
            activity.binding.progressView.setVisibility(View.GONE);
            activity.binding.payButton.setVisibility(View.GONE);
            activity.binding.couponRow.setVisibility(View.GONE);
            activity.binding.walletRow.setVisibility(View.GONE);
            // Data has the form id_##_url; for example, "42_##_host/pay" gives the id "42" and the
            // URL "host/pay". Any parts after the second are ignored.
            String[] parts = response.getData().split("_##_");
            // Data without the separator gives a single part, so an error is shown and nothing
            // opens.
            if (parts.length < 2) {
                activity.showErrorState("zarinpal response data is not correct");
            } else {
                String purchaseId = parts[0];
                String url = parts[1];
                // The id and type are written before leaving the app, so they are kept in prefs
                // after the external view opens.
                activity.prefs.putString("purchase_id", purchaseId);
                activity.prefs.putString("purchase_type", activity.purchaseType);
                activity.resumePending = true;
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
                activity.session.getSessionData().getAppConfig();
                String trimmedUrl = url.trim();
                if (!trimmedUrl.startsWith("http://") && !trimmedUrl.startsWith("https://")) {
                    trimmedUrl = "http://" + trimmedUrl;
                }
                // An implicit VIEW intent, so the system chooses which app opens the URL.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(trimmedUrl));
                activity.appActivity.startActivity(intent);
            }
        }
    }
}
