/*
 * Holds the views of one audio player card, namely the play or pause icon, seek bar, total time,
 * loading spinner, caption and warning text, as final references handed to the constructor.
 */
package app.layout;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of one post audio player (layout post_item_audio), looked up by VoicePlayer.
 */
public final class VoicePlayerBinding {
    public final TextView caption;
    public final CardView card;
    /** The card under another name: what is hidden when the player goes away. */
    public final CardView container;
    public final LinearLayout emphasisLayout;
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView playPause;
    public final TextView totalTime;
    public final SeekBar voiceSeek;
    public final TextView warn;

    /**
     * There is no container parameter: the constructor fills container from card, so both fields
     * name one CardView for the holder's whole life.
     */
    public VoicePlayerBinding(TextView caption, CardView card, LinearLayout emphasisLayout,
                              AVLoadingIndicatorView loading, IconicsImageView playPause,
                              TextView totalTime, SeekBar voiceSeek, TextView warn) {
        this.caption = caption;
        this.card = card;
        // Read from the card parameter, so the order of this line among the others changes
        // nothing.
        this.container = card;
        this.emphasisLayout = emphasisLayout;
        this.loading = loading;
        this.playPause = playPause;
        this.totalTime = totalTime;
        this.voiceSeek = voiceSeek;
        this.warn = warn;
    }
}
