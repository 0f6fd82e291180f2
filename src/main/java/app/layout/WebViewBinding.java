/*
 * Holds four views (a frame, an icon, a second frame and a web view) as final fields set once by
 * the constructor; nothing is inflated, looked up or null-checked here, so the caller supplies
 * every view.
 */
package app.layout;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.mikepenz.iconics.view.IconicsImageView;

public final class WebViewBinding {
    public final FrameLayout containerLayout;
    public final IconicsImageView iconView;
    public final FrameLayout webContainer;
    public final WebView webView;

    public WebViewBinding(
            FrameLayout containerLayout,
            final IconicsImageView iconView,
            final FrameLayout webContainer,
            final WebView webView
    ) {
        this.containerLayout = containerLayout;
        this.iconView = iconView;
        this.webContainer = webContainer;
        this.webView = webView;
    }
}
