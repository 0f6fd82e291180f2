/*
 * Toggles a download between running and paused on a debounced click: it reads the id from the
 * dialog activity, asks PRDownloader for its status, pauses it if running and resumes it if
 * paused.
 */
package ir.almelix.mpapp.activities;

import downloader.PRDownloader;

import app.widget.DebouncedClickListener;
import download.DownloadState;

public final class DownloadToggleRunnable extends DebouncedClickListener {
    public final DownloadDialogActivity activity;

    public DownloadToggleRunnable(DownloadDialogActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        DownloadDialogActivity downloadDialogActivity = activity;
        int downloadId = downloadDialogActivity.downloadId;

        // An id of 0 means there is no download to control. Other statuses, such as completed, are
        // left unchanged.
        if (downloadId == 0) {
            return;
        }

        DownloadState status = PRDownloader.getStatus(downloadId);

        if (status == DownloadState.RUNNING) {
            PRDownloader.pause(downloadDialogActivity.downloadId);

        } else if (status == DownloadState.PAUSED) {
            PRDownloader.resume(downloadDialogActivity.downloadId);
        }
    }
}
