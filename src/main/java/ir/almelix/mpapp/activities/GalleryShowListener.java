/*
 * Page listener for the gallery pager adapter that keeps a reference to the gallery activity.
 */
package ir.almelix.mpapp.activities;

import adapters.GalleryPagerAdapter;

public final class GalleryShowListener implements GalleryPagerAdapter.PageListener {

    public final GalleryShowActivity activity;

    public GalleryShowListener(GalleryShowActivity activity) {
        this.activity = activity;
    }
}
