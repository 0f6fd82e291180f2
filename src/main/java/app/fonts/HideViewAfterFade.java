/*
 * Sets the held LinearLayout to GONE when its view Animation reports its end, so it leaves the
 * layout. Start and repeat callbacks are empty.
 */
package app.fonts;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

public final class HideViewAfterFade implements Animation.AnimationListener {

    public final View view;

    public HideViewAfterFade(LinearLayout view) {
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
