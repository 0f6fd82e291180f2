/*
 * Sets the tab indicator's left and right edges between the rectangles obtained for a start tab
 * and an end tab at an animation fraction, easing the two edges at different rates; top and bottom
 * are kept.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.animation.InterpolationMath;

public final class TabIndicatorAnimator extends com.google.android.material.tabs.a_2 {
    @Override
    public void b(TabLayout tabLayout, View startTab, View endTab,
                  float fraction, Drawable indicator) {
        RectF startBounds = a(tabLayout, startTab);
        RectF endBounds = a(tabLayout, endTab);
        // Tabs with equal left edges count as moving left.
        boolean isMovingRight = startBounds.left < endBounds.left;
        // The leading edge accelerates and the trailing edge decelerates
        float leftProgress;
        float rightProgress;
        // One edge uses 1 - cos(fraction·π/2), which changes slowly at first, and the other uses
        // sin(fraction·π/2), which changes fast at first; both are 0 at fraction 0 and 1 at
        // fraction 1, and at fraction 0.5 they are about 0.293 and 0.707, with 0.707 going to the
        // right edge when moving right.
        if (isMovingRight) {
            leftProgress = (float) (1 - Math.cos(fraction * Math.PI / 2));
            rightProgress = (float) Math.sin(fraction * Math.PI / 2);
        } else {
            leftProgress = (float) Math.sin(fraction * Math.PI / 2);
            rightProgress = (float) (1 - Math.cos(fraction * Math.PI / 2));
        }
        indicator.setBounds(
                InterpolationMath.lerp((int) startBounds.left, (int) endBounds.left, leftProgress),
                indicator.getBounds().top,
                InterpolationMath.lerp((int) startBounds.right, (int) endBounds.right, rightProgress),
                indicator.getBounds().bottom
        );
    }
}
