/*
 * Inflates a spacer item with no parent and exposes its root under two names, plus the space view.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import eferdowsi.app.R;

public final class SpaceItemBinding {
    public final LinearLayout rootLayout;
    public final View spaceView;
    /** The root under the name MainActivity reads. */
    public final LinearLayout root;

    public SpaceItemBinding(final LinearLayout rootView, final View spaceView) {
        this.rootLayout = rootView;
        this.spaceView = spaceView;
        this.root = rootView;
    }
    /**
     * Throws NullPointerException naming the space id when that child is missing; otherwise casts
     * the root to LinearLayout and stores it as both root and rootLayout.
     */
    public static SpaceItemBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.home_item_space, null, false);
        int id = R.id.space;
        View spaceView = ViewBindings.findChildViewById(root, id);
        if (spaceView == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new SpaceItemBinding((LinearLayout) root, spaceView);
    }
}
