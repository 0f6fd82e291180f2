/*
 * Ignores download cancellation; it is passed as the PDF download task's cancel listener.
 */
package ir.almelix.mpapp.activities;

import downloader.OnCancelListener;

public final class CancelListener implements OnCancelListener {
    @Override
    public final void onCancel() {
    }
}
