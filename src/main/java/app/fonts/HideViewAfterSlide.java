/*
 * Hides the stored LinearLayout with GONE as soon as the attached view Animation ends, freeing its
 * layout space. The start and repeat notifications are ignored.
 */
package app.fonts;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

public final class HideViewAfterSlide implements Animation.AnimationListener {

    public final View view;

    public HideViewAfterSlide(LinearLayout view) {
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
