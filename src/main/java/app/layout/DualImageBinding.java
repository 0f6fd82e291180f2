package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import eferdowsi.app.R;

/**
 * Binding of post_item_img_dual: two cards side by side, each with one image.
 */
public final class DualImageBinding {
    public final LinearLayout root;
    /** The root under the name the builders return. */
    public final LinearLayout rootView;
    public final CardView card1;
    public final CardView card2;
    public final ImageView image1;
    public final ImageView image2;

    public DualImageBinding(LinearLayout root, CardView card1, CardView card2, ImageView image1, ImageView image2) {
        this.root = root;
        this.rootView = root;
        this.card1 = card1;
        this.card2 = card2;
        this.image1 = image1;
        this.image2 = image2;
    }

    /** Inflates without a parent; whoever adds the root gives it layout parameters. */
    public static DualImageBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.post_item_img_dual, null, false);
        return new DualImageBinding((LinearLayout) root, root.findViewById(R.id.card1),
                root.findViewById(R.id.card2), root.findViewById(R.id.image1), root.findViewById(R.id.image2));
    }
}
