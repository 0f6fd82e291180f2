package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

/**
 * The download dialog's close icon (shown once the download has ended or failed): closes the
 * dialog.
 */
public final class DownloadCloseAction extends DebouncedClickListener {

    public final DownloadDialogActivity activity;

    public DownloadCloseAction(DownloadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        activity.finish();
    }
}
