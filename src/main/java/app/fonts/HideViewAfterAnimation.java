/*
 * Listener for a view Animation that sets the given LinearLayout to GONE once the animation ends,
 * so it stops taking layout space; start and repeat events do nothing.
 */
package app.fonts;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

public final class HideViewAfterAnimation implements Animation.AnimationListener {

    public final View view;

    public HideViewAfterAnimation(LinearLayout view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
