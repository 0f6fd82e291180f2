/*
 * Inflates activity_cart and holds its action bar, back icon, title and fragment container. bind
 * looks up four ids, failing on the first one that is missing, then builds the holder. The
 * inflated root is stored under two field names, and the title TextView under four.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.R;

/**
 * The views of layout activity_cart, looked up once by id.
 */
public final class CartLayoutBinding {

    public final android.widget.LinearLayout rootView;
    public final android.widget.LinearLayout actionbar;
    public final com.mikepenz.iconics.view.IconicsImageView backIcon;
    public final android.widget.TextView actionbarTitle;
    public final android.widget.FrameLayout fragmentRoot;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView toolbarTitle;
    public final android.widget.TextView headerTitle;
    public final android.widget.TextView cartStepTitle;

    /**
     * Parameters are in a different order from the fields: fragmentRoot comes first and backIcon
     * last. Callers must follow this signature, not the field list.
     */
    public CartLayoutBinding(android.widget.FrameLayout fragmentRoot, android.widget.LinearLayout rootView, android.widget.LinearLayout actionbar, android.widget.LinearLayout rootLayout, android.widget.TextView actionbarTitle, com.mikepenz.iconics.view.IconicsImageView backIcon) {
        this.fragmentRoot = fragmentRoot;
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.rootLayout = rootLayout;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        // toolbarTitle, headerTitle and cartStepTitle are all the same TextView as actionbarTitle.
        // Setting text through any of them replaces what the others show.
        this.toolbarTitle = actionbarTitle;
        this.headerTitle = actionbarTitle;
        this.cartStepTitle = actionbarTitle;
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static CartLayoutBinding inflate(LayoutInflater inflater) {
        // Passes no parent and no attach, so the result is a detached tree.
        return inflate(inflater, null, false);
    }

    public static CartLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching is done separately below, so bind
        // always receives the activity_cart root rather than the parent.
        View root = inflater.inflate(R.layout.activity_cart, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    public static CartLayoutBinding bind(View root) {
        // The ids are checked in the order actionbar, back_icon, actionbar_title, fragment_root.
        // The first absent one is named in the exception.
        android.widget.LinearLayout actionbar = root.findViewById(R.id.actionbar);
        if (actionbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.actionbar)));
        }
        com.mikepenz.iconics.view.IconicsImageView backIcon = root.findViewById(R.id.back_icon);
        if (backIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.back_icon)));
        }
        android.widget.TextView actionbarTitle = root.findViewById(R.id.actionbar_title);
        if (actionbarTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.actionbar_title)));
        }
        android.widget.FrameLayout fragmentRoot = root.findViewById(R.id.fragment_root);
        if (fragmentRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.fragment_root)));
        }
        // root is passed as both rootView and rootLayout, so these two fields hold the same
        // LinearLayout and no root_layout id is looked up. A root of any other type throws
        // ClassCastException.
        return new CartLayoutBinding(fragmentRoot, (android.widget.LinearLayout) root, actionbar, (android.widget.LinearLayout) root, actionbarTitle, backIcon);
    }
}
