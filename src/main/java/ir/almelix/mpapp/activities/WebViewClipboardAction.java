/*
 * Copies the link chosen in the web view's dialog to the clipboard as plain text labelled "text",
 * after closing the dialog, then confirms with a snackbar.
 */
package ir.almelix.mpapp.activities;

import android.content.ClipData;

import ir.almelix.mpapp.libraries.AppUtils;
import app.widget.DebouncedClickListener;

public final class WebViewClipboardAction extends DebouncedClickListener {

    public final WebViewActivity activity;

    public WebViewClipboardAction(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        WebViewActivity typedActivity = activity;
        typedActivity.dialog.dismiss();
        ClipData clipData = ClipData.newPlainText("text", typedActivity.selectedLink);
        // Without a clipboard manager the copy is skipped, but the snackbar still appears.
        if (typedActivity.clipboardManager != null) {
            typedActivity.clipboardManager.setPrimaryClip(clipData);
        }
        AppUtils.showSnackbar(typedActivity.appConfig,
                typedActivity.self,
                typedActivity.binding.rootLayout,
                typedActivity.appText.getTextCopiedToClipboard());
    }
}
