/*
 * Click listener that, on every click, builds an IntentLauncher from the host renderer's
 * container, activity, session and root config and launches intent type "105" with empty data.
 */
package app.fonts;

import android.view.View;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.PostItemRenderer;

public final class IntentClickListener implements View.OnClickListener {

    public final PostItemRenderer host;

    public IntentClickListener(PostItemRenderer host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        IntentLauncher intentReference = new IntentLauncher(host.rootContainer, host.activity, host.session, host.rootConfig);
        intentReference.launch("105", "");
    }
}
