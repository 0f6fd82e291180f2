/*
 * Sends a change-email request once NativeStringParser's decrypt step hands over the email, and
 * reports the reply on the EditProfileActivity screen. onSuccess first puts a Bs5Listener on the
 * activity's shared OnlineDAO. It then builds the request map and enqueues the call with a
 * Bs5ResponseHandler3 bound to that same DAO. Because the listener is assigned before the call is
 * enqueued, it is already on the DAO when a reply can come back.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.view.View;

import app.layout.ListItemBinding;
import ir.almelix.mpapp.dataproviders.Bs5ResponseHandler3;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

public final class EmailChangeOtpCallback implements NativeStringParser.DecryptCallback {
  public final EditProfileActivity activity;
  public final int requestState;
  public final ListItemBinding binding;
  public final Dialog dialog;

  public EmailChangeOtpCallback(
      EditProfileActivity activity, int requestState, ListItemBinding binding, Dialog dialog) {
    this.activity = activity;
    this.requestState = requestState;
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void onError(String errorMessage) {}

  @Override
  public void onSuccess(String email) {
	EditProfileActivity host = activity;
    OnlineDAO dao = host.onlineDao;
    String userId = host.sessionManager.getUserId();
    String state = String.valueOf(requestState);
    dao.bs5Listener =
        new OnlineDAO.Bs5Listener() {
          @Override
          public void onSuccess(Bs5Response response) {
            // The reply can arrive after the screen is gone; in that case the views are left
            // alone.
            if (activity.activity.isDestroyed()) {
              return;
            }
            // INVISIBLE hides the second row but keeps its space. The first row is then shown and
            // the server's fa text appears as a message anchored to the footer row.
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
            // The dialog passed in is closed first, so the error dialog with the server's message
            // takes its place.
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
    // Every value is a String. The state is requestState written in decimal, so 2 becomes "2".
    HashMap map = new HashMap();
    map.put("packagename", "demo.example");
    map.put("user_id", userId);
    map.put("state", state);
    map.put("email", email);
    // The request targets "User" with the request_change_email_and_otp_send action and uses the
    // DAO's auth token.
    MajorRequestJson json =
        new MajorRequestJson(dao.authToken, "User", "request_change_email_and_otp_send", map);
    dao.api.request(json).enqueue(new Bs5ResponseHandler3(dao));
  }
}
