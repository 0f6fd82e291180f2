/*
 * Click listener that dismisses the web view screen's dialog and then reloads the page currently
 * shown in its WebView.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class WebViewReloadAction extends DebouncedClickListener {
    public final WebViewActivity activity;

    public WebViewReloadAction(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        WebViewActivity a = this.activity;
        a.dialog.dismiss();
        a.binding.webView.reload();
    }
}
