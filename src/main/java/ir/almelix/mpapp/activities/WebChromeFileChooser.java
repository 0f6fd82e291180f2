/*
 * Chrome client for WebViewActivity. It hides the loading indicators once a page is mostly loaded
 * and opens the system file chooser for file inputs. The WebView's pending file callback is kept
 * on the activity.
 */
package ir.almelix.mpapp.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ir.almelix.mpapp.libraries.AppUtils;

public final class WebChromeFileChooser extends WebChromeClient {

    public final WebViewActivity activity;

    public WebChromeFileChooser(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // From 75 percent progress on, both the progress bar and the loading view are hidden;
        // lower values leave them as they are.
        if (newProgress >= 75) {
            activity.binding.progressBar.setVisibility(View.GONE);
            activity.binding.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onShowFileChooser(
            WebView webView,
            ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        //  cancel if there was already a callback in queue
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
            activity.filePathCallback = null;
        }
        activity.filePathCallback = filePathCallback;
        Intent intent = fileChooserParams.createIntent();
        try {
            // The chosen files come back through the activity's onActivityResult with request code
            // 100. Returning true tells the WebView that the callback will be answered later.
            activity.startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            // If no chooser can open, the callback is dropped and false is returned, so the
            // WebView treats the chooser as not shown.
            activity.filePathCallback = null;
            AppUtils.showToast(
                    activity.context,
                    "Cannot Open File Chooser");
            return false;
        }
        return true;
    }
}
