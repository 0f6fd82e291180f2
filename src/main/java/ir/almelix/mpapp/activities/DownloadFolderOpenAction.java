/*
 * On click, opens the saved download through a chooser of document viewers. If starting that
 * chooser throws, it falls back to the system downloads screen. When there is no saved URI, it
 * shows the app's generic error text.
 */
package ir.almelix.mpapp.activities;

import android.app.DownloadManager;
import android.content.Intent;

import ir.almelix.mpapp.libraries.AppUtils;
import app.widget.DebouncedClickListener;

public final class DownloadFolderOpenAction extends DebouncedClickListener {

    public final DownloadDialogActivity activity;

    public DownloadFolderOpenAction(DownloadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        DownloadDialogActivity a = activity;
        if (a.savedFileUri != null) {

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The wildcard document MIME type matches apps that can browse documents, and the
                // chooser lets the user pick one of them.
                intent.setDataAndType(a.savedFileUri, "vnd.android.document/*");
                a.startActivity(Intent.createChooser(intent, "Open Folder via:"));
            } catch (Exception e) {
                e.printStackTrace();
                a.startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
            }

        } else {
            AppUtils.showMessage(a.appConfig, a.activity, a.views.rootLayout, a.appText.getError());
        }
    }
}
