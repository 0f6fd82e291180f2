package ir.almelix.mpapp.activities;

import com.google.android.gms.internal.ads.pb;

import app.widget.DebouncedClickListener;

/**
 * Click handler that resets the dialog layout before the two pb calls.
 */
public final class DownloadDialogStartTask extends DebouncedClickListener {

    public final DownloadDialogActivity activity;

    public DownloadDialogStartTask(DownloadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.resetLayout();
        // The two pb calls use the same download id, in this order.
        pb.g(activity.downloadId);
        pb.h(activity.downloadId);
    }
}
