/*
 * Inflates one slider item and binds its card, image and text, failing as soon as any of them is
 * missing.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import eferdowsi.app.R;

public final class SliderItemBinding {
    public final LinearLayout rootLayout;
    public final CardView cardView;
    public final ImageView imageView;
    public final TextView titleView;
    public SliderItemBinding(
            final LinearLayout rootView,
            final CardView cardView,
            final ImageView imageView,
            final TextView titleView) {
        this.rootLayout = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;
    }
    /**
     * Checks card, then img, then the text id from androidx.core.R, each only if the previous one
     * was found. On the first null the ifs fall through and id still holds that lookup's id, so
     * the error names it. The root is cast to LinearLayout only once the image is found.
     */
    public static SliderItemBinding inflate(LayoutInflater inflater, RecyclerView parent) {
        // parent supplies layout parameters only; false leaves attaching to the caller.
        View root = inflater.inflate(R.layout.home_item_slider_item, parent, false);
        int id = R.id.card;
        CardView cardView = (CardView) ViewBindings.findChildViewById(root, id);
        if (cardView != null) {
            id = R.id.img;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, id);
            if (imageView != null) {
                LinearLayout rootLayout = (LinearLayout) root;
                id = androidx.core.R.id.text;
                TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
                if (titleView != null) {
                    return new SliderItemBinding(rootLayout, cardView, imageView, titleView);
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
