/*
 * Handles the root config reply during start-up for StarterActivity. On success, a null config
 * shows a blocking server-error dialog. Otherwise the config is saved, the token is cleared when
 * forceLogout is 1, the host's rootConfig is replaced, and then either a deprecated-panel dialog
 * is shown or checkDeviceAndStart runs. On error, start-up goes on with the config already held
 * unless it has no app config or the code is 26409. Each dialog's confirm calls finishAffinity,
 * and a destroyed activity is ignored.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

public final class StarterErrorCallback implements OnlineDAO.ConfigListener {
  public final StarterActivity activity;

  public StarterErrorCallback(StarterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(RootConfig config) {
    StarterActivity host = activity;
    if (host.activity.isDestroyed()) {
      return;
    }
    // A null config means the request succeeded but the server returned nothing. The only way out
    // is confirm, which closes the app's task.
    if (config == null) {
      new DialogHelper(host.binding.rootLayout, host.activity, host.dataStore, host.rootConfig)
          .showOkDialog(
              "Error 500 Server failed",
              "Your Internet Connection is fine BUT API returning NULL for AppConfig, please Check Server MP/API log for more info.",
              new DialogHelper.DialogCallback() {
                @Override
                public void onConfirm() {
                  activity.finishAffinity();
                }

                @Override
                public void onCancel() {}

                @Override
                public void onNeutral() {}
              });
    } else {
      // The config is saved to dataStore before the deprecation check, because isPanelDeprecated
      // is given dataStore rather than the new config.
      host.dataStore.saveRootConfig(config);
      // Only the value 1 forces a logout; any other value keeps the stored token.
      if (config.getForceLogout() == 1) {
        host.dataStore.setUserToken("");
      }
      // rootConfig is assigned before the next dialog is built, so that dialog receives the new
      // config.
      host.rootConfig = config;
      if (AppUtils.isPanelDeprecated(host.dataStore)) {
        new DialogHelper(host.binding.rootLayout, host.activity, host.dataStore, host.rootConfig)
            .showOkDialog(
                "خطا Error",
                "panel is deprecated please update panel first",
                new DialogHelper.DialogCallback() {
                  @Override
                  public void onConfirm() {
                    activity.finishAffinity();
                  }

                  @Override
                  public void onCancel() {}

                  @Override
                  public void onNeutral() {}
                });
      } else {
        host.checkDeviceAndStart();
      }
    }
  }

  @Override
  public void onError(SimpleError error) {
    StarterActivity host = activity;
    if (host.activity.isDestroyed()) {
      return;
    }
    // If an earlier config with an app config is held, any error except code 26409 lets start-up
    // go on with it.
    if (host.rootConfig.getAppConfig() != null) {
      // The error code is unboxed with intValue, so it must not be null here.
      if (error.getErrorCode().intValue() == 26409) {
        new DialogHelper(host.binding.rootLayout, host.activity, host.dataStore, host.rootConfig)
            .showOkDialog(
                "خطا Error",
                error.getErrorMessage(),
                new DialogHelper.DialogCallback() {
                  @Override
                  public void onConfirm() {
                    activity.finishAffinity();
                  }

                  @Override
                  public void onCancel() {}

                  @Override
                  public void onNeutral() {}
                });
      } else {
        host.checkDeviceAndStart();
      }
    } else {
      // With no app config held there is nothing to start from, so any error shows the message and
      // confirm closes the app.
      new DialogHelper(host.binding.rootLayout, host.activity, host.dataStore, host.rootConfig)
          .showOkDialog(
              "خطا Error",
              error.getErrorMessage(),
              new DialogHelper.DialogCallback() {
                @Override
                public void onConfirm() {
                  activity.finishAffinity();
                }

                @Override
                public void onCancel() {}

                @Override
                public void onNeutral() {}
              });
    }
  }
}
