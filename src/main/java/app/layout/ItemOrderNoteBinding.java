/*
 * Builds a holder for one order note. inflate turns item_order_note into views, optionally adds
 * them to a parent, and then calls bind, which finds the card, order type, date and note text by
 * id. bind checks the four lookups in that order and throws on the first missing one, so a binding
 * is only built when all four exist. The root itself becomes rootView through a cast to
 * LinearLayout.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.R;

/**
 * The views of layout item_order_note, looked up once by id.
 */
public final class ItemOrderNoteBinding {

    public final android.widget.LinearLayout rootView;
    public final androidx.cardview.widget.CardView card;
    public final android.widget.TextView orderType;
    public final android.widget.TextView date;
    public final android.widget.TextView noteText;

    public ItemOrderNoteBinding(android.widget.LinearLayout rootView, androidx.cardview.widget.CardView card, android.widget.TextView orderType, android.widget.TextView date, android.widget.TextView noteText) {
        this.rootView = rootView;
        this.card = card;
        this.orderType = orderType;
        this.date = date;
        this.noteText = noteText;
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ItemOrderNoteBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, so the root
        // keeps none until something adds it to a parent.
        return inflate(inflater, null, false);
    }

    public static ItemOrderNoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for that
        // parent without adding the view; addView then attaches it. parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_order_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    public static ItemOrderNoteBinding bind(View root) {
        androidx.cardview.widget.CardView card = root.findViewById(R.id.card);
        if (card == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.card)));
        }
        android.widget.TextView orderType = root.findViewById(R.id.order_type);
        if (orderType == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.order_type)));
        }
        android.widget.TextView date = root.findViewById(R.id.date);
        if (date == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.date)));
        }
        android.widget.TextView noteText = root.findViewById(R.id.note_text);
        if (noteText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.note_text)));
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout; this happens only
        // after all four children were found.
        return new ItemOrderNoteBinding((android.widget.LinearLayout) root, card, orderType, date, noteText);
    }
}
