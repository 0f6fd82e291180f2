package ir.almelix.mpapp.libraries.thirdparty;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import app.widget.HideBehaviorAnimationListener;

/**
 * Slides a view at the top of a CoordinatorLayout out upwards while the content scrolls down, and
 * back in when it scrolls up (the top-edge twin of material's HideBottomViewOnScrollBehavior).
 */
public class HideTopViewOnScrollBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /** The running slide; cleared by HideBehaviorAnimationListener when it ends. */
    public ViewPropertyAnimator currentAnimator;
    public int height;
    public boolean hidden;

    public HideTopViewOnScrollBehavior() {
    }

    public HideTopViewOnScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        height = child.getMeasuredHeight() + params.topMargin;
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
                                       View target, int axes, int type) {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        if (dyConsumed > 0) {
            slideOut(child);
        } else if (dyConsumed < 0) {
            slideIn(child);
        }
    }

    /** Shows the view again at its laid-out place. */
    public void slideIn(V child) {
        if (!hidden) return;
        hidden = false;
        animateChildTo(child, 0, 225L, new LinearOutSlowInInterpolator());
    }

    /** Moves the view up by its height (and top margin), off the top edge. */
    public void slideOut(V child) {
        if (hidden) return;
        hidden = true;
        animateChildTo(child, -height, 175L, new FastOutLinearInInterpolator());
    }

    private void animateChildTo(V child, int targetY, long duration, TimeInterpolator interpolator) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
            child.clearAnimation();
        }
        currentAnimator = child.animate()
                .translationY(targetY)
                .setInterpolator(interpolator)
                .setDuration(duration)
                .setListener(new HideBehaviorAnimationListener(this));
    }
}
