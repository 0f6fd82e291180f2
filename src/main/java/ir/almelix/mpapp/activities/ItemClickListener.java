package ir.almelix.mpapp.activities;

import adapters.GalleryGridAdapter;

/**
 * The gallery grid's listener: holds the gallery screen, whose images and save option
 * GalleryItemClickHandler passes on to the full-screen viewer.
 */
public final class ItemClickListener implements GalleryGridAdapter.GalleryListener {

    public final GalleryActivity activity;

    public ItemClickListener(GalleryActivity activity) {
        this.activity = activity;
    }
}
