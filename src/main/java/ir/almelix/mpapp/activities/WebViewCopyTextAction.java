/*
 * Passes the link selected in the web view to IntentLauncher with type "1", together with the
 * screen's root layout, session and config, then dismisses the dialog.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.IntentLauncher;
import app.widget.DebouncedClickListener;

public final class WebViewCopyTextAction extends DebouncedClickListener {

    public final WebViewActivity activity;

    public WebViewCopyTextAction(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        WebViewActivity webViewActivity = activity;
        new IntentLauncher(webViewActivity.binding.rootLayout,
                webViewActivity.self, webViewActivity.sessionManager, webViewActivity.rootConfig)
                .launch("1", webViewActivity.selectedLink);
        // The dialog is dismissed after the launch call, while the clipboard action dismisses it
        // first.
        webViewActivity.dialog.dismiss();
    }
}
