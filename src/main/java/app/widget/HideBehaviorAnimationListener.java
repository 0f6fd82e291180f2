/*
 * Clears currentAnimator on the HideTopViewOnScrollBehavior it was built with once the animator it
 * listens to ends, so that behavior no longer holds the finished animator.
 */
package app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ir.almelix.mpapp.libraries.thirdparty.HideTopViewOnScrollBehavior;

public final class HideBehaviorAnimationListener extends AnimatorListenerAdapter {
    public final HideTopViewOnScrollBehavior behavior;

    public HideBehaviorAnimationListener(HideTopViewOnScrollBehavior hideViewBehavior) {
        this.behavior = hideViewBehavior;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        behavior.currentAnimator = null;
    }
}
