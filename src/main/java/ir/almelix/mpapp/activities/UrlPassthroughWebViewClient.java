/*
 * Makes a WebView load every link itself. Returning false from shouldOverrideUrlLoading keeps
 * navigation inside the view instead of handing it to another app.
 */
package ir.almelix.mpapp.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlPassthroughWebViewClient extends WebViewClient {
  public UrlPassthroughWebViewClient() {
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    return false;
  }
}
