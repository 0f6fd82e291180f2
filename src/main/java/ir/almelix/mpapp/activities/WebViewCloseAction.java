/*
 * Click handler that closes the web view screen; each call to onDebouncedClick finishes
 * WebViewActivity.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class WebViewCloseAction extends DebouncedClickListener {
    public final WebViewActivity activity;

    public WebViewCloseAction(WebViewActivity webViewActivity) {
        super();
        this.activity = webViewActivity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.finish();
    }
}
