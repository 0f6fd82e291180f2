/*
 * Holds the image and loading indicator of one product_gallery_item, found once by id. inflate
 * parses the layout and passes its root to bind. bind requires both views and casts the root to
 * LinearLayout. imageView and loadingView are second names for image and loading.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.R;

/**
 * The views of layout product_gallery_item, looked up once by id.
 */
public final class ProductGalleryItemBinding {

    public final android.widget.LinearLayout rootView;
    public final android.widget.ImageView image;
    public final com.wang.avi.AVLoadingIndicatorView loading;
    /**
     * The same ImageView as image, assigned from it in the constructor.
     */
    public final android.widget.ImageView imageView;
    /**
     * The same indicator view as loading, so showing or hiding it through either field acts on one
     * view.
     */
    public final com.wang.avi.AVLoadingIndicatorView loadingView;

    public ProductGalleryItemBinding(android.widget.LinearLayout rootView, android.widget.ImageView image, com.wang.avi.AVLoadingIndicatorView loading) {
        this.rootView = rootView;
        this.image = image;
        this.loading = loading;
        this.imageView = image;
        this.loadingView = loading;
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ProductGalleryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProductGalleryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the layout root as the returned view for bind. Attaching happens below, only
        // on request.
        View root = inflater.inflate(R.layout.product_gallery_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    public static ProductGalleryItemBinding bind(View root) {
        // A missing image stops bind before loading is looked up. The message names the missing
        // id's resource.
        android.widget.ImageView image = root.findViewById(R.id.image);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.image)));
        }
        com.wang.avi.AVLoadingIndicatorView loading = root.findViewById(R.id.loading);
        if (loading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.loading)));
        }
        return new ProductGalleryItemBinding((android.widget.LinearLayout) root, image, loading);
    }
}
