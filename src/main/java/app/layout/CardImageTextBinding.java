/*
 * Holds a card, its image and its title as final fields for callers to read; the rootView argument
 * is accepted but never stored, so the root has to be kept elsewhere.
 */
package app.layout;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardImageTextBinding {
    public final CardView cardView;
    public final ImageView imageView;
    public final TextView titleView;
    public CardImageTextBinding(
            final LinearLayout rootView,
            final CardView cardView,
            final ImageView imageView,
            final TextView titleView
    ) {
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;
    }
}
