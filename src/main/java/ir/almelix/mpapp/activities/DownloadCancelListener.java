/*
 * Downloader cancel callback that does nothing when a download is cancelled.
 */
package ir.almelix.mpapp.activities;

import downloader.OnCancelListener;

public final class DownloadCancelListener implements OnCancelListener {
    @Override
    public final void onCancel() {
    }
}
