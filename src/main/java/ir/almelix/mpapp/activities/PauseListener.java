/*
 * Ignores download pauses; it is passed as the PDF download task's pause listener.
 */
package ir.almelix.mpapp.activities;

import downloader.OnPauseListener;

public final class PauseListener implements OnPauseListener {
    @Override
    public final void onPause() {
    }
}
