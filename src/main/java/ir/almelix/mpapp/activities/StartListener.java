/*
 * Ignores download starts; it is passed as the PDF download task's start listener.
 */
package ir.almelix.mpapp.activities;

import downloader.OnStartListener;

public final class StartListener implements OnStartListener {
    @Override
    public final void onStart() {
    }
}
