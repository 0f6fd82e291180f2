package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.view.View;

import app.layout.ListItemBinding;
import ir.almelix.mpapp.dataproviders.Bs5ResponseNotifier2;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

/**
 * Runs after the phone number is decrypted. It asks the server to start a phone change and send an
 * OTP.
 */
public final class PhoneChangeOtpCallback implements NativeStringParser.DecryptCallback {
  public final EditProfileActivity activity;
  public final int requestState;
  public final ListItemBinding binding;
  public final Dialog dialog;

  public PhoneChangeOtpCallback(
      EditProfileActivity activity, int requestState, ListItemBinding binding, Dialog dialog) {
    this.activity = activity;
    this.requestState = requestState;
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void onError(String errorMessage) {}

  @Override
  public void onSuccess(String phone) {
	EditProfileActivity host = activity;
    OnlineDAO dao = host.onlineDao;
    String userId = host.sessionManager.getUserId();
    String state = String.valueOf(requestState);
    // Stored on the shared DAO before enqueue, because the handler built from dao reports to this
    // field.
    dao.bs5Listener =
        new OnlineDAO.Bs5Listener() {
          @Override
          public void onSuccess(Bs5Response response) {
            // The reply may arrive after the screen has closed. In that case nothing is touched.
            if (activity.activity.isDestroyed()) {
              return;
            }
            // INVISIBLE hides the second row but keeps its space. The first row is shown again.
            binding.secondRow.setVisibility(View.INVISIBLE);
            binding.firstRow.setVisibility(View.VISIBLE);
            EditProfileActivity target = activity;
            AppUtils.showMessage(
                target.appConfig, target.activity, binding.footerRow, response.getFa());
          }

          @Override
          public void onError(SimpleError error) {
            if (activity.activity.isDestroyed()) {
              return;
            }
            // Only the error path dismisses the dialog. On success it stays open.
            dialog.dismiss();
            EditProfileActivity target = activity;
            new DialogHelper(
                    target.binding.rootLayout,
                    target.activity,
                    target.sessionManager,
                    target.rootConfig)
                .showSuperSimpleDialog(target.appText.getError(), error.getErrorMessage(), true);
          }
        };
    HashMap map = new HashMap();
    map.put("packagename", "demo.example");
    map.put("user_id", userId);
    // The caller's requestState, sent as a decimal string.
    map.put("state", state);
    map.put("phone", phone);
    MajorRequestJson json =
        new MajorRequestJson(dao.authToken, "User", "request_change_phone_and_otp_send", map);
    dao.api.request(json).enqueue(new Bs5ResponseNotifier2(dao));
  }
}
