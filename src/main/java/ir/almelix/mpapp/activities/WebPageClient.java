/*
 * Keeps WebViewActivity's address text in step with the WebView and decides where links open.
 * Telephony and messaging schemes go to an external app; other links load in the same view.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebPageClient extends WebViewClient {

    public final WebViewActivity activity;

    public WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doUpdateVisitedHistory(WebView webView, String url, boolean request) {
        // The address text also follows history updates, not only finished page loads.
        activity.binding.urlText.setText(url);
        super.doUpdateVisitedHistory(webView, url, request);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        activity.binding.urlText.setText(url);
        // selectedLink holds the URL of the last page that finished loading.
        activity.selectedLink = url;
        super.onPageFinished(webView, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        String url = request.getUrl().toString();
        // tel, sms, smsto, mms and mmsto links are passed to an ACTION_VIEW intent, and returning
        // true stops the WebView from loading them.
        if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:") || url.startsWith("mms:") || url.startsWith("mmsto:")) {

            activity.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

            return true;
        } else {
            view.loadUrl(url);
            // The indicators shown here are hidden again by WebChromeFileChooser once progress
            // reaches 75.
            activity.binding.progressBar.setVisibility(View.VISIBLE);
            activity.binding.loadingView.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
