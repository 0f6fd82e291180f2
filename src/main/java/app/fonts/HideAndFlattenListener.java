/*
 * When an Animator finishes, takes one view out of layout with GONE and sets the other's elevation
 * to the pixel value of 0 dp, removing its shadow. The constructor accepts a LinearLayout and a
 * CoordinatorLayout but stores both as plain Views.
 */
package app.fonts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ir.almelix.mpapp.libraries.AppUtils;

public final class HideAndFlattenListener extends AnimatorListenerAdapter {

    public final View hiddenView;
    public final View elevatedView;

    public HideAndFlattenListener(LinearLayout hiddenView, CoordinatorLayout elevatedView) {
        this.hiddenView = hiddenView;
        this.elevatedView = elevatedView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        hiddenView.setVisibility(View.GONE);
        elevatedView.setElevation(AppUtils.dpToPx(0));
    }
}
