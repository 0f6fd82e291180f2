package ir.almelix.mpapp.activities;

import com.google.android.gms.internal.ads.pb;

import download.DownloadState;
import ir.almelix.mpapp.libraries.DialogHelper;

/**
 * Dialog callback that closes the download screen; only confirm does anything.
 */
public final class DownloadCompletionListener implements DialogHelper.DialogCallback {

    public final DownloadCancelConfirmAction downloadTask;

    public DownloadCompletionListener(DownloadCancelConfirmAction downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public final void onNegative() {

    }

    @Override
    public final void onConfirm() {
        // pb.g runs only when pb.f does not report COMPLETED; the activity finishes in both cases.
        if (pb.f(downloadTask.activity.downloadId) != DownloadState.COMPLETED) {
            pb.g(downloadTask.activity.downloadId);
        }
        downloadTask.activity.activity.finish();
    }

    @Override
    public final void onNeutral() {

    }
}
