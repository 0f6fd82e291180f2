/*
 * Keeps every link load inside the WebView. Once a page finishes, it asks the holder's container
 * to lay out again so its size is recomputed for the loaded content.
 */
package ir.almelix.mpapp.libraries;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.layout.ResizableWebHolder;

public final class WebViewResizeClient extends WebViewClient {

    public final ResizableWebHolder holder;

    public WebViewResizeClient(ResizableWebHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false lets the WebView load the requested URL itself rather than handing it to
        // another app.
        return false;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // The base handler runs first, then the layout request follows each finished page.
        holder.container.requestLayout();
    }
}
