/*
 * Keeps the gallery activity's startPosition equal to the page the pager last selected; scroll
 * events are ignored.
 */
package ir.almelix.mpapp.activities;

import androidx.viewpager.widget.ViewPager;

public final class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {

    public final GalleryShowActivity activity;

    public GalleryPageChangeListener(GalleryShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {

    }

    @Override
    public final void onPageSelected(int position) {
        // Overwritten on each selection, so it always holds the latest selected page index.
        activity.startPosition = position;
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {

    }
}
