/*
 * Stateless listener that reads neither the player nor the codes and changes nothing.
 */
package app.quiz;

import android.media.MediaPlayer;

/** Leaves every info event unhandled. */
public final class PlaybackInfoListener implements MediaPlayer.OnInfoListener {
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
