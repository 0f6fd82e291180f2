/*
 * Click listener that asks the WebViewActivity it holds to load its content again through
 * loadContent.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class WebViewRefreshAction extends DebouncedClickListener {
    public final WebViewActivity activity;

    public WebViewRefreshAction(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        int i = WebViewActivity.DEFAULT_FLAG;
        this.activity.loadContent();
    }
}
