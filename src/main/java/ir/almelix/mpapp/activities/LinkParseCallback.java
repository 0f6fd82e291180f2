/*
 * Receives the result of decrypting a string. On success the decrypted value is opened through
 * IntentLauncher, with the captured source as the launch type. On failure nothing happens, because
 * onError is empty.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.NativeStringParser;

public final class LinkParseCallback implements NativeStringParser.DecryptCallback {
    public final MainActivity activity;
    public final String source;

    public LinkParseCallback(MainActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public final void onError(String str) {
    }

    @Override
    public final void onSuccess(String str) {
        // A new launcher is built per result from the main activity's drawer layout, activity,
        // user session and root config.
        new IntentLauncher(
            activity.binding.drawerLayout,
            activity.self,
            activity.userSession,
            activity.rootConfig
        ).launch(source, str);
    }
}
