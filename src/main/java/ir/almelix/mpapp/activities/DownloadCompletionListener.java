/*
 * Dialog callback for leaving a download screen. On confirm it stops a download that has not
 * finished and finishes the activity; cancel and neutral do nothing.
 */
package ir.almelix.mpapp.activities;

import download.DownloadState;
import downloader.PRDownloader;
import ir.almelix.mpapp.libraries.DialogHelper;

public final class DownloadCompletionListener implements DialogHelper.DialogCallback {

    /**
     * Gives access to the activity's downloadId and the Activity that gets finished.
     */
    public final DownloadCancelConfirmAction downloadTask;

    public DownloadCompletionListener(DownloadCancelConfirmAction downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onConfirm() {
        // The download is paused unless it has COMPLETED; the activity finishes in both cases.
        if (PRDownloader.getStatus(downloadTask.activity.downloadId) != DownloadState.COMPLETED) {
            PRDownloader.pause(downloadTask.activity.downloadId);
        }
        // Finishing happens after the status check, so a completed download is never paused.
        downloadTask.activity.activity.finish();
    }

    @Override
    public final void onNeutral() {

    }
}
