/*
 * Holds the views of one purchase row, either inflated from item_purchase or found under an
 * existing root by bind. inflate delegates to bind, which checks that each of the seven required
 * children exists before the constructor stores them. The field root is a second name for rootView
 * and holds the same object.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.R;

/**
 * The views of layout item_purchase, looked up once by id.
 */
public final class PurchaseItemBinding {

    public final android.widget.LinearLayout rootView;
    public final androidx.cardview.widget.CardView card;
    public final android.widget.TextView title;
    public final android.widget.TextView factorId;
    public final android.widget.TextView trackingCode;
    public final android.widget.TextView date;
    public final android.widget.TextView priceAmount;
    public final android.widget.TextView status;
    public final android.widget.LinearLayout root;

    /**
     * After card the parameters come in alphabetical order (date, factorId, priceAmount, status,
     * title, trackingCode), not in field or lookup order. All six are TextView, so a reordered
     * call still compiles but puts text in the wrong view.
     */
    public PurchaseItemBinding(android.widget.LinearLayout rootView, androidx.cardview.widget.CardView card, android.widget.TextView date, android.widget.TextView factorId, android.widget.TextView priceAmount, android.widget.TextView status, android.widget.TextView title, android.widget.TextView trackingCode) {
        this.rootView = rootView;
        this.card = card;
        this.date = date;
        this.factorId = factorId;
        this.priceAmount = priceAmount;
        this.status = status;
        this.title = title;
        this.trackingCode = trackingCode;
        this.root = rootView;
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static PurchaseItemBinding inflate(LayoutInflater inflater) {
        // Without a parent, the inflated row gets no layout params from one and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static PurchaseItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true, the row is added with
        // addView afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    public static PurchaseItemBinding bind(View root) {
        // Checked in this order (card, title, factor_id, tracking_code, date, price_amount,
        // status), so the exception names the earliest missing id.
        androidx.cardview.widget.CardView card = root.findViewById(R.id.card);
        if (card == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.card)));
        }
        android.widget.TextView title = root.findViewById(R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.title)));
        }
        android.widget.TextView factorId = root.findViewById(R.id.factor_id);
        if (factorId == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.factor_id)));
        }
        android.widget.TextView trackingCode = root.findViewById(R.id.tracking_code);
        if (trackingCode == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tracking_code)));
        }
        android.widget.TextView date = root.findViewById(R.id.date);
        if (date == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.date)));
        }
        android.widget.TextView priceAmount = root.findViewById(R.id.price_amount);
        if (priceAmount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.price_amount)));
        }
        android.widget.TextView status = root.findViewById(R.id.status);
        if (status == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.status)));
        }
        // Throws ClassCastException unless the row's top view is a LinearLayout.
        return new PurchaseItemBinding((android.widget.LinearLayout) root, card, date, factorId, priceAmount, status, title, trackingCode);
    }
}
