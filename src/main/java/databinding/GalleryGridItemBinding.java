package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Views of gallery_grid_item, one thumbnail of the gallery grid (GalleryGridAdapter).
 */
public final class GalleryGridItemBinding {

    public final LinearLayout root;
    public final ImageView imageView;

    public GalleryGridItemBinding(LinearLayout root, ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }
}
