/*
 * Wraps one order row. inflate creates item_order, optionally attaches it to a parent and calls
 * bind, which finds card, title, date, status and arrow by id in that order and throws on the
 * first one missing. Only when all five exist does bind cast the root to LinearLayout and build
 * the binding, so a returned binding has no null child field.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.R;

/**
 * The views of layout item_order, looked up once by id.
 */
public final class OrderItemBinding {

    public final android.widget.LinearLayout rootView;
    public final androidx.cardview.widget.CardView card;
    public final android.widget.TextView title;
    public final android.widget.TextView date;
    public final android.widget.TextView status;
    public final com.mikepenz.iconics.view.IconicsImageView arrow;

    /**
     * The parameter order (date, status, title, card, arrow) differs from both the field order and
     * bind's lookup order. date, status and title are all TextViews, so a reordering mistake
     * compiles and puts text in the wrong place.
     */
    public OrderItemBinding(android.widget.LinearLayout rootView, android.widget.TextView date, android.widget.TextView status, android.widget.TextView title, androidx.cardview.widget.CardView card, com.mikepenz.iconics.view.IconicsImageView arrow) {
        this.rootView = rootView;
        this.date = date;
        this.status = status;
        this.title = title;
        this.card = card;
        this.arrow = arrow;
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static OrderItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OrderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; addView attaches the row when asked. parent
        // must therefore be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    public static OrderItemBinding bind(View root) {
        androidx.cardview.widget.CardView card = root.findViewById(R.id.card);
        if (card == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.card)));
        }
        android.widget.TextView title = root.findViewById(R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.title)));
        }
        android.widget.TextView date = root.findViewById(R.id.date);
        if (date == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.date)));
        }
        android.widget.TextView status = root.findViewById(R.id.status);
        if (status == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.status)));
        }
        com.mikepenz.iconics.view.IconicsImageView arrow = root.findViewById(R.id.arrow);
        if (arrow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.arrow)));
        }
        // The arguments follow the constructor's parameter order, not the lookup order above.
        return new OrderItemBinding((android.widget.LinearLayout) root, date, status, title, card, arrow);
    }
}
