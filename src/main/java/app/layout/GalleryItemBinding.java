package app.layout;

import android.widget.FrameLayout;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Views of gallery_pager_item, one zoomable page of the full-screen gallery (GalleryPagerAdapter).
 */
public final class GalleryItemBinding {

    public final FrameLayout root;
    public final ImageViewTouch imageView;

    public GalleryItemBinding(FrameLayout root, ImageViewTouch imageView) {
        this.root = root;
        this.imageView = imageView;
    }
}
