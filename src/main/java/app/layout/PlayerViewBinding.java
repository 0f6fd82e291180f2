/*
 * Keeps a player view and a controls layout in final fields; the rootView argument is accepted but
 * not stored, so this binding offers no access to its root.
 */
package app.layout;

import android.widget.LinearLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class PlayerViewBinding {
    public final StyledPlayerView playerView;
    public final LinearLayout controlsLayout;
    public PlayerViewBinding(
            final LinearLayout rootView, final StyledPlayerView playerView, final LinearLayout controlsLayout) {
        this.playerView = playerView;
        this.controlsLayout = controlsLayout;
    }
}
