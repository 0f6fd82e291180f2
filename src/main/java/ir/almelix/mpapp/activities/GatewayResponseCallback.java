/*
 * Handles the reply of a gateway request on the payment screen. On success it clears the loading
 * and coupon flags, shows the payment form and hides the progress, details, options and actions
 * views. It then splits the reply data into a purchase id and a URL, saves the id and purchase
 * type to preferences, sets resumePending and opens the URL in an external viewer. Data without
 * both parts shows an error state instead. On error it clears loading, hides the progress and
 * shows the error message.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import strings.StringDecoder;

public final class GatewayResponseCallback
        implements OnlineDAO.Bs5Listener {

    public final GatewayCallbackHolder holder;

    public GatewayResponseCallback(GatewayCallbackHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Bs5Response entry) {
        // Skips every update if the host activity has been destroyed.
        if (holder.activity.appActivity.isDestroyed()) return;
        holder.activity.isLoading = false;
        holder.activity.hasCoupon = false;
        GatewayActivity.showPaymentForm(holder.activity, true);
        holder.activity.binding.progressView.setVisibility(View.GONE);
        holder.activity.binding.detailsView.setVisibility(View.GONE);
        holder.activity.binding.optionsView.setVisibility(View.GONE);
        holder.activity.binding.actionsView.setVisibility(View.GONE);
        // data is <purchase id>_##_<url>
        String[] details = entry.getData().split("_##_");
        // Parts after the second are ignored, so "7_##_u_##_x" gives id "7" and URL "u". Both
        // "7_##_" and data without the separator give a single part, because trailing empty
        // strings are dropped, and so they reach this error branch.
        if (details.length < 2) {
            holder.activity.showErrorState(
                    "offline_transfer response data is not correct"
            );
        } else {
            String pId = details[0];
            String url = details[1];
            // The id and type are written before the external intent starts, so they are in
            // preferences by the time this screen is left.
            holder.activity.prefs.putString(
                    "purchase_id",
                    pId
            );
            holder.activity.prefs.putString(
                    "purchase_type",
                    holder.activity.purchaseType
            );
            holder.activity.resumePending = true;
            // decoded values are not used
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
            holder.activity.session.loadConfig().getAppConfig();
            String trimmed = url.trim();
            String target = !trimmed.startsWith("http://") && !trimmed.startsWith("https://")
                    ? "http://".concat(trimmed)
                    : trimmed;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(target));
            // ACTION_VIEW hands the URL to whichever installed app handles that kind of link.
            holder.activity.appActivity.startActivity(intent);
        }
    }

    @Override
    public void onError(SimpleError error) {
        if (holder.activity.appActivity.isDestroyed()) return;
        holder.activity.isLoading = false;
        holder.activity.binding.progressView.setVisibility(View.GONE);
        holder.activity.showErrorState(error.getErrorMessage());
    }
}
