/*
 * Validates and submits an offline bank-transfer proof from a gateway dialog. A blank entry shows
 * a prompt inside the dialog and keeps it open. Otherwise the dialog closes and GatewayActivity
 * shows its loading state. GatewayResponseCallback is set as the DAO listener before a
 * "Purchase"/"create_pending_purchase_offline_transfer" request is enqueued with the purchase,
 * coupon and device details.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.activities.GatewayCallbackHolder;
import ir.almelix.mpapp.activities.GatewayResponseCallback;
import ir.almelix.mpapp.dataproviders.ResponseHandlerD2;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import util.MapBuilder;

import java.util.HashMap;

public final class SubmitTransferProofAction extends DebouncedClickListener {
    public final DialogHelper dialogHelper;
    public final EditText proofInput;
    public final AppConfig config;
    public final Dialog dialog;
    public final DialogHelper.DialogStyle callback;

    public SubmitTransferProofAction(
            DialogHelper dialogHelper,
            EditText typedText,
            AppConfig appConfig,
            Dialog dialog,
            GatewayCallbackHolder gatewayCallbackHolder
    ) {
        this.dialogHelper = dialogHelper;
        proofInput = typedText;
        config = appConfig;
        this.dialog = dialog;
        callback = gatewayCallbackHolder;
    }

    @Override
    public final void onDebouncedClick() {
        String proof = proofInput.getText().toString();
        // Whitespace-only input counts as empty, so "   " is rejected. A non-blank value is later
        // sent untrimmed.
        if (proof.trim().equals("")) {
            AppCompatActivity activity = dialogHelper.activity;
            // The message is attached to the dialog's decor view, not the activity layout, so it
            // shows over the still-open dialog.
            ViewGroup container = (ViewGroup) dialog.getWindow().getDecorView();
            String message = "لطفا کد رهگیری انتقال وجه را وارد کنید";
            AppUtils.showMessage(config, activity, container, message);
            return;
        }
        // The dialog is dismissed only after validation passes, which lets the user correct an
        // empty entry.
        dialog.dismiss();
        if (callback != null) {
            // The field is typed as DialogHelper.DialogStyle, but the constructor only accepts a
            // GatewayCallbackHolder, so this cast holds for every instance.
            GatewayCallbackHolder holder = (GatewayCallbackHolder) callback;
            GatewayActivity activity = holder.activity;
            activity.showLoadingState();
            OnlineDAO dao = activity.onlineDao;
            String userId = activity.session.getUserId();
            String purchaseType = activity.purchaseType;
            String typeId = activity.typeId;
            String couponCode = activity.couponCode;
            // The listener must be set before enqueueing so that ResponseHandlerD2 delivers this
            // purchase's response to the gateway holder.
            dao.bs5Listener = new GatewayResponseCallback(holder);
            HashMap map = MapBuilder.of("packagename", "example.app", "user_id", userId);
            map.put("type_id", typeId);
            map.put("purchase_type", purchaseType);
            map.put("transfer_proof", proof);
            map.put("coupon_code", couponCode);
            map.put("device_name", AppUtils.getDeviceName());
            // The device name and the id derived from the DAO's context are sent with the request.
            map.put("device_id", AppUtils.getDeviceId(dao.context));
            MajorRequestJson json = new MajorRequestJson(dao.authToken, "Purchase",
                    "create_pending_purchase_offline_transfer", map);
            dao.api.request(json).enqueue(new ResponseHandlerD2(dao));
        }
    }
}
