/*
 * Click handler for the OTP dialog used to change, add or verify a profile email or phone. It
 * keeps the dialog, its ListItemBinding, the field type, state and new value. It sends the user
 * id, state, type and typed OTP as a User check_otp_for_request_change request.
 * EditProfileChangeCallback then applies the reply using this action's fields, including newValue,
 * which the request does not carry.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import app.layout.ListItemBinding;
import ir.almelix.mpapp.dataproviders.Bs5ResponseForwarder2;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import util.MapBuilder;
import app.widget.DebouncedClickListener;

import java.util.HashMap;

public final class EditProfileOtpAction extends DebouncedClickListener {
    public final EditProfileActivity activity;
    public final ListItemBinding binding;
    public final String type;
    public final int state;
    public final Dialog dialog;
    public final String newValue;

    public EditProfileOtpAction(EditProfileActivity activity, ListItemBinding listItemBinding, String str, int i, Dialog dialog, String str2) {
        super();
        this.activity = activity;
        this.binding = listItemBinding;
        this.type = str;
        this.state = i;
        this.dialog = dialog;
        this.newValue = str2;
    }

    @Override
    public final void onDebouncedClick() {
        AppUtils.hideKeyboard(activity.activity);
        String otp = binding.inputField.getText().toString();
        // If the OTP fails isValidOtp, only a snackbar is shown inside the dialog and no request
        // is sent.
        if (AppUtils.isValidOtp(otp)) {
            // While waiting, the input row is hidden and the second row is shown;
            // EditProfileChangeCallback.onError swaps them back.
            binding.firstRow.setVisibility(View.GONE);
            binding.secondRow.setVisibility(View.VISIBLE);
            binding.label.setText("");
            OnlineDAO onlineDao = activity.onlineDao;
            String userId = activity.sessionManager.getUserId();
            // The state is sent as text; for example, 3 becomes "3".
            String stateStr = String.valueOf(state);
            // The shared OnlineDAO's listener is replaced before the request is enqueued.
            onlineDao.bs5Listener = new EditProfileChangeCallback(this);
            HashMap data = MapBuilder.of("packagename", "customer.example", "user_id", userId);
            data.put("state", stateStr);
            data.put("type", type);
            data.put("otp", otp);
            MajorRequestJson request = new MajorRequestJson(onlineDao.authToken, "User", "check_otp_for_request_change", data);
            onlineDao.api.request(request).enqueue(new Bs5ResponseForwarder2(onlineDao));
        } else {
            AppUtils.showSnackbarError(activity.appConfig, activity.activity, (ViewGroup) dialog.getWindow().getDecorView(), activity.appText.getOtpCantBeEmpty());
        }
    }
}
