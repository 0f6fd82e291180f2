/*
 * Handles the server reply to a logout request for LogOutDialogActivity. Success and error end the
 * same way: the stored user token is set to empty, the result is RESULT_OK, a logged-out message
 * is shown and the activity finishes. So the caller sees a logout even when the request failed.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class LogOutResultCallback implements OnlineDAO.ResponseListener {
  public final LogOutDialogActivity activity;

  public LogOutResultCallback(LogOutDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Bs5Response response) {
    LogOutDialogActivity host = activity;
    // If the activity was destroyed before the reply arrived, nothing is changed.
    if (host.activity.isDestroyed()) {
      return;
    }
    host.session.setUserToken("");
    host.setResult(Activity.RESULT_OK);
    AppUtils.showMessage(
        host.appConfig, host.activity, host.binding.rootView, host.appText.getYouLoggedOutSuccessfully());
    host.finish();
  }

  @Override
  public void onError(SimpleError error) {
    LogOutDialogActivity host = activity;
    if (host.activity.isDestroyed()) {
      return;
    }
    // The token is also cleared on the device when the server call fails.
    host.session.setUserToken("");
    AppUtils.showMessage(
        host.appConfig, host.activity, host.binding.rootView, host.appText.getYouLoggedOutSuccessfully());
    host.setResult(Activity.RESULT_OK);
    host.finish();
  }
}
