/*
 * After an Animator finishes, hides the voice player's container view by setting it to GONE.
 */
package app.fonts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ir.almelix.mpapp.libraries.VoicePlayer;

public final class HideVoicePlayerOnAnimationEnd extends AnimatorListenerAdapter {

    public final VoicePlayer player;

    public HideVoicePlayerOnAnimationEnd(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Any exception here, such as an unset binding, is swallowed, so the end of the animation
        // never fails because of the player's state.
        try {
            player.binding.container.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }
}
