/*
 * Handles the update button of a MainActivity dialog by opening the store page for the market the
 * app targets. The market is found by comparing marketInfo's default lookup string with four
 * candidate strings in turn. The first match picks its intent type and data pair from AppConfig
 * and launches it with an IntentLauncher anchored on the main content container. With no match, a
 * snackbar shows the unsupported value.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import app.fonts.EncodedStringHolder;
import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.activities.MainActivity;

public final class UpdateTargetAction extends DebouncedClickListener {

    public final Dialog dialog;
    public final MainActivity.DialogOptionsImpl listener;
    public final boolean dismissOnRun;

    public UpdateTargetAction(Dialog dialog, MainActivity.DialogOptionsImpl owner, boolean dismissOnRun) {
        this.dismissOnRun = dismissOnRun;
        this.dialog = dialog;
        this.listener = owner;
    }

    @Override
    public final void onDebouncedClick() {
        // The dialog is dismissed only when dismissOnRun is false; with true it stays open while
        // the target opens.
        if (!dismissOnRun) dialog.dismiss();
        // Without a listener there is no MainActivity to launch from, so the click ends after the
        // optional dismissal.
        if (listener != null) {

                EncodedStringHolder info = ((MainActivity.DialogOptionsImpl)listener).owner.marketInfo;
                // Branches are checked in order, so if two candidate strings were equal the
                // earlier branch would win.
                if (info.defaultLookupString.equals(info.firstLookupString)) {
                    // Bazaar
                    final MainActivity owner = ((MainActivity.DialogOptionsImpl)listener).owner;
                    new IntentLauncher(owner.binding.contentBinding.container, owner.self, owner.userSession, owner.rootConfig).launch(owner.appConfig.getUpdateButtonIntentTypeBazaar(), owner.appConfig.getUpdateButtonIntentDataBazaar());

                } else if (info.defaultLookupString.equals(info.secondLookupString)) {
                    // Myket
                    final MainActivity owner = ((MainActivity.DialogOptionsImpl)listener).owner;
                    new IntentLauncher(owner.binding.contentBinding.container, owner.self, owner.userSession, owner.rootConfig).launch(owner.appConfig.getUpdateButtonIntentTypeMyket(), owner.appConfig.getUpdateButtonIntentDataMyket());

                } else if (info.defaultLookupString.equals(info.thirdLookupString)) {
                    // Google play
                    final MainActivity owner = ((MainActivity.DialogOptionsImpl)listener).owner;
                    new IntentLauncher(owner.binding.contentBinding.container, owner.self, owner.userSession, owner.rootConfig).launch(owner.appConfig.getUpdateButtonIntentTypeGoogleplay(), owner.appConfig.getUpdateButtonIntentDataGoogleplay());

                } else if (info.defaultLookupString.equals(info.fourthLookupString)) {
                    // Private
                    final MainActivity owner = ((MainActivity.DialogOptionsImpl)listener).owner;
                    new IntentLauncher(owner.binding.contentBinding.container, owner.self, owner.userSession, owner.rootConfig).launch(owner.appConfig.getUpdateButtonIntentTypePrivate(), owner.appConfig.getUpdateButtonIntentDataPrivate());

                } else {
                    final MainActivity owner = ((MainActivity.DialogOptionsImpl)listener).owner;
                    // The unmatched default lookup string is appended after a newline so the
                    // snackbar shows which value failed.
                    AppUtils.showSnackbar(owner.appConfig, owner.self, owner.binding.contentBinding.container, "Target market not supported\n" + owner.marketInfo.defaultLookupString);

                }

        }
    }
}
