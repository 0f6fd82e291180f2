/*
 * Runs when the user confirms the wallet payment dialog on the gateway screen. It shows the
 * loading state, puts a reply listener in the shared OnlineDAO's pendingPurchaseListener field and
 * enqueues a create_pending_purchase_wallet request. The success reply must hold a purchase id and
 * an address separated by "_##_". The id and purchase type are saved to preferences, resumePending
 * is set and the address is opened in an external viewer. Errors and malformed replies show the
 * gateway's error state.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import strings.StringDecoder;
import ir.almelix.mpapp.dataproviders.Bs5ResponseCallbackC;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import session.SessionManager;
import util.MapBuilder;

import java.util.HashMap;

/**
 * Callback invoked from DialogHelper on user actions.
 */
public final class WalletPurchaseCallback implements DialogHelper.DialogCallback {
    /**
     * The gateway screen that provides the request values and whose views and flags the reply
     * changes.
     */
    public final GatewayActivity activity;

    public WalletPurchaseCallback(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        int defaultCode = GatewayActivity.DEFAULT_CODE;
        final GatewayActivity gatewayActivity2 = activity;
        // Loading is shown before the request goes out; both listener paths set isLoading back to
        // false and hide the loading layout.
        gatewayActivity2.showLoadingState();
        OnlineDAO onlineDAO = gatewayActivity2.onlineDao;
        // The user id, purchase type, item id and coupon code are taken at confirm time and copied
        // into the parameters below.
        String userId = gatewayActivity2.session.getUserId();
        String purchaseType = gatewayActivity2.purchaseType;
        String typeId = gatewayActivity2.typeId;
        String couponCode = gatewayActivity2.couponCode;
        // The DAO keeps one pendingPurchaseListener field, so this assignment replaces any
        // listener set earlier.
        onlineDAO.pendingPurchaseListener = new OnlineDAO.PendingPurchaseListener() {
            @Override
            public final void onError(SimpleError simpleError) {
                // If the screen was destroyed before the reply arrived, the error is ignored and
                // no view is touched.
                if (!activity.appActivity.isDestroyed()) {
                    activity.isLoading = false;
                    // 8 is View.GONE; the loading overlay goes away before the error message is
                    // shown.
                    activity.binding.loadingLayout.setVisibility(8);
                    activity.showErrorState(simpleError.getErrorMessage());
                }
            }

            @Override
            public final void onSuccess(Bs5Response bs5Response) {
                // The early return on a destroyed activity also skips storing the purchase id and
                // opening the page.
                if (activity.appActivity.isDestroyed()) {
                    return;
                }
                final GatewayActivity gatewayActivity = activity;
                gatewayActivity.isLoading = false;
                // The coupon flag is reset, and after showPaymentForm runs, the loading, payment,
                // button and detail layouts are all hidden.
                gatewayActivity.hasCoupon = false;
                GatewayActivity.showPaymentForm(gatewayActivity, true);
                gatewayActivity.binding.loadingLayout.setVisibility(8);
                gatewayActivity.binding.paymentLayout.setVisibility(8);
                gatewayActivity.binding.paymentButtonsLayout.setVisibility(8);
                gatewayActivity.binding.paymentDetailsLayout.setVisibility(8);
                // Data "A_##_B" splits into ["A", "B"], giving purchase id A and address B. Data
                // with no separator, or "A_##_" whose trailing empty part split discards, has one
                // element and goes to the error branch.
                String[] split = bs5Response.getData().split("_##_");
                if (split.length < 2) {
                    gatewayActivity.showErrorState("wallet response data is not correct");
                } else {
                    String str = split[0];
                    String str2 = split[1];
                    // The purchase id and type are written to preferences and resumePending is set
                    // before control passes to the external page.
                    gatewayActivity.prefs.put("purchase_id", str);
                    gatewayActivity.prefs.put("purchase_type", gatewayActivity.purchaseType);
                    gatewayActivity.resumePending = true;
                    SessionManager sessionManager = gatewayActivity.session;
                    Context appActivity = gatewayActivity.appActivity;
                    LinearLayout linearLayout = gatewayActivity.binding.rootLayout;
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
                    sessionManager.getRootConfig().getAppConfig();
                    String trim = str2.trim();
                    if (!trim.startsWith("http://") && !trim.startsWith("https://")) {
                        trim = "http://" + trim;
                    }
                    // The ACTION_VIEW intent lets a browser or matching app show the page;
                    // startActivity throws ActivityNotFoundException if no app can take it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(trim));
                    appActivity.startActivity(intent);
                }
            }
        };
        // The map starts with the package name and user id; the item, purchase type, coupon and
        // device details follow.
        HashMap<String, String> params = MapBuilder.of(
            "packagename", "example.app",
            "user_id", userId
        );
        params.put("type_id", typeId);
        params.put("purchase_type", purchaseType);
        params.put("coupon_code", couponCode);
        params.put("device_name", AppUtils.deviceName());
        params.put("device_id", AppUtils.deviceId(onlineDAO.context));
        // The request carries the DAO's auth token and the names "Purchase" and
        // "create_pending_purchase_wallet".
        MajorRequestJson majorRequestJson = new MajorRequestJson(
            onlineDAO.authToken,
            "Purchase",
            "create_pending_purchase_wallet",
            params
        );
        // The call runs asynchronously, so onConfirm returns immediately; the reply goes to the
        // callback object built on the same DAO.
        onlineDAO.api.request(majorRequestJson).enqueue(new Bs5ResponseCallbackC(onlineDAO));
    }

    @Override
    public final void onNeutral() {
    }
}
