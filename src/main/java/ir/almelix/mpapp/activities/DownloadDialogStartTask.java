package ir.almelix.mpapp.activities;

import downloader.PRDownloader;

import app.widget.DebouncedClickListener;

/**
 * Click handler that resets the dialog layout before the two downloader calls.
 */
public final class DownloadDialogStartTask extends DebouncedClickListener {

    public final DownloadDialogActivity activity;

    public DownloadDialogStartTask(DownloadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.resetLayout();
        // The two downloader calls use the same download id, in this order.
        PRDownloader.pause(activity.downloadId);
        PRDownloader.resume(activity.downloadId);
    }
}
