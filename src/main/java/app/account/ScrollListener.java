/*
 * On each scroll change, moves the header at half the scroll speed and raises the user image
 * overlay's alpha as the header scrolls away.
 */
package app.account;

import android.view.ViewTreeObserver;

import ir.almelix.mpapp.fragments.account.LogedInUserFragment;

public final class ScrollListener
        implements ViewTreeObserver.OnScrollChangedListener {
    public final LogedInUserFragment fragment;

    public ScrollListener(LogedInUserFragment fragmentAccount) {
        this.fragment = fragmentAccount;
    }

    @Override
    public final void onScrollChanged() {
        LogedInUserFragment frag = fragment;
        int ScrollerHeight =
                frag.binding.headerRoot.getHeight();
        int ScrollerY =
                frag.binding.scrollview.getScrollY();

        if (ScrollerY >= -120 && ScrollerY <= ScrollerHeight) {
            float parallaxFactor = 0.5f;
            // Parallax applies from -120 up to the header height. For example, a scroll of 200 on
            // a 600 px header moves the header down by 100.
            float translationY = ScrollerY * parallaxFactor;
            frag.binding.headerRoot.setTranslationY(translationY);
        }

        // With a 600 px header startAb is 450, so alpha runs from 0 at scroll 50 to 1 at scroll
        // 450. A scroll of 250 gives 200/400 = 0.5, and scrolls below 50 clamp to 0.
        int startAb = ScrollerHeight - 150;
        if (ScrollerY >= -120 && ScrollerY <= startAb) {
            // محاسبه شفافیت بر اساس موقعیت اسکرول
            float alphaFactor = (float) (ScrollerY - 50) / (float) (startAb - 50);
            if (alphaFactor < 0) alphaFactor = 0;
            frag.binding.userImageOverlay.setAlpha(alphaFactor);
        }
    }
}
