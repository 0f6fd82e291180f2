/*
 * Inflates cart_fragment and gathers its views into one immutable holder. Both inflate overloads
 * end in bind, which looks up each required id in turn, stops at the first missing one, and passes
 * the results by position to the constructor. getRoot returns the inflated top view. Four extra
 * fields are second names for views already held, so both names of a pair always refer to the same
 * object.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.R;

/**
 * The views of layout cart_fragment, looked up once by id.
 */
public final class CartFragmentBinding {

    /**
     * rootView is the inflated tree itself. rootLayout is a separate field that bind finds by the
     * root_layout id.
     */
    public final android.widget.LinearLayout rootView;
    public final android.widget.LinearLayout rootLayout;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout;
    public final com.wang.avi.AVLoadingIndicatorView loading;
    public final android.widget.LinearLayout cartItemsRoot;
    public final android.widget.LinearLayout emptyCartView;
    public final com.mikepenz.iconics.view.IconicsImageView emptyCartIcon;
    public final android.widget.TextView emptyCartText;
    public final android.widget.TextView emptyCartNotes;
    public final android.widget.TextView emptyCartButton;
    public final android.widget.LinearLayout totalLayoutBackground;
    public final android.widget.TextView totalPriceHeader;
    public final android.widget.TextView totalPrice;
    public final android.widget.ImageView currencySymbol;
    public final androidx.cardview.widget.CardView gotoNextCard;
    public final android.widget.TextView gotoNextText;
    /**
     * This and the next three fields are aliases. swipeRefresh is swipeLayout, loadingView is
     * loading, nothingFoundView is emptyCartView and itemsLayout is cartItemsRoot. A listener or
     * visibility change set through one name acts on the same view as the other.
     */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final com.wang.avi.AVLoadingIndicatorView loadingView;
    public final android.widget.LinearLayout nothingFoundView;
    public final android.widget.LinearLayout itemsLayout;

    /**
     * Arguments are matched by position, and many share a type: six are TextViews and four are
     * LinearLayouts besides rootView. Swapping two of the same type still compiles but binds the
     * wrong view. The constructor does no null checks; only bind does.
     */
    public CartFragmentBinding(android.widget.LinearLayout rootView, android.widget.LinearLayout rootLayout, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout, com.wang.avi.AVLoadingIndicatorView loading, android.widget.LinearLayout cartItemsRoot, android.widget.LinearLayout emptyCartView, com.mikepenz.iconics.view.IconicsImageView emptyCartIcon, android.widget.TextView emptyCartText, android.widget.TextView emptyCartNotes, android.widget.TextView emptyCartButton, android.widget.LinearLayout totalLayoutBackground, android.widget.TextView totalPriceHeader, android.widget.TextView totalPrice, android.widget.ImageView currencySymbol, androidx.cardview.widget.CardView gotoNextCard, android.widget.TextView gotoNextText) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.swipeLayout = swipeLayout;
        this.loading = loading;
        this.cartItemsRoot = cartItemsRoot;
        this.emptyCartView = emptyCartView;
        this.emptyCartIcon = emptyCartIcon;
        this.emptyCartText = emptyCartText;
        this.emptyCartNotes = emptyCartNotes;
        this.emptyCartButton = emptyCartButton;
        this.totalLayoutBackground = totalLayoutBackground;
        this.totalPriceHeader = totalPriceHeader;
        this.totalPrice = totalPrice;
        this.currencySymbol = currencySymbol;
        this.gotoNextCard = gotoNextCard;
        this.gotoNextText = gotoNextText;
        // The aliases are copied from the parameters rather than looked up again, so they can
        // never differ from their originals.
        this.swipeRefresh = swipeLayout;
        this.loadingView = loading;
        this.nothingFoundView = emptyCartView;
        this.itemsLayout = cartItemsRoot;
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static CartFragmentBinding inflate(LayoutInflater inflater) {
        // Same as passing no parent and no attach, so the returned binding's root is detached and
        // has no parent-built layout params.
        return inflate(inflater, null, false);
    }

    public static CartFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false stops it
        // from attaching. Attaching here would make inflate return the parent instead of the
        // layout's own root, and bind would then look in the wrong tree. The addView below does
        // the attaching instead.
        View root = inflater.inflate(R.layout.cart_fragment, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    public static CartFragmentBinding bind(View root) {
        // Checks run in this fixed order and stop at the first miss. If both swipe_layout and
        // loading were absent, the exception would name only swipe_layout. The message carries the
        // full resource name of that id, as returned by getResourceName.
        android.widget.LinearLayout rootLayout = root.findViewById(R.id.root_layout);
        if (rootLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.root_layout)));
        }
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout = root.findViewById(R.id.swipe_layout);
        if (swipeLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.swipe_layout)));
        }
        com.wang.avi.AVLoadingIndicatorView loading = root.findViewById(R.id.loading);
        if (loading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.loading)));
        }
        android.widget.LinearLayout cartItemsRoot = root.findViewById(R.id.cart_items_root);
        if (cartItemsRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.cart_items_root)));
        }
        android.widget.LinearLayout emptyCartView = root.findViewById(R.id.empty_cart_view);
        if (emptyCartView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.empty_cart_view)));
        }
        com.mikepenz.iconics.view.IconicsImageView emptyCartIcon = root.findViewById(R.id.empty_cart_icon);
        if (emptyCartIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.empty_cart_icon)));
        }
        android.widget.TextView emptyCartText = root.findViewById(R.id.empty_cart_text);
        if (emptyCartText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.empty_cart_text)));
        }
        android.widget.TextView emptyCartNotes = root.findViewById(R.id.empty_cart_notes);
        if (emptyCartNotes == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.empty_cart_notes)));
        }
        android.widget.TextView emptyCartButton = root.findViewById(R.id.empty_cart_button);
        if (emptyCartButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.empty_cart_button)));
        }
        android.widget.LinearLayout totalLayoutBackground = root.findViewById(R.id.total_layout_background);
        if (totalLayoutBackground == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.total_layout_background)));
        }
        android.widget.TextView totalPriceHeader = root.findViewById(R.id.total_price_header);
        if (totalPriceHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.total_price_header)));
        }
        android.widget.TextView totalPrice = root.findViewById(R.id.total_price);
        if (totalPrice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.total_price)));
        }
        android.widget.ImageView currencySymbol = root.findViewById(R.id.currency_symbol);
        if (currencySymbol == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.currency_symbol)));
        }
        androidx.cardview.widget.CardView gotoNextCard = root.findViewById(R.id.goto_next_card);
        if (gotoNextCard == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.goto_next_card)));
        }
        android.widget.TextView gotoNextText = root.findViewById(R.id.goto_next_text);
        if (gotoNextText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.goto_next_text)));
        }
        // The root must be a LinearLayout. Otherwise ClassCastException is thrown here, after
        // every lookup has already passed.
        return new CartFragmentBinding((android.widget.LinearLayout) root, rootLayout, swipeLayout, loading, cartItemsRoot, emptyCartView, emptyCartIcon, emptyCartText, emptyCartNotes, emptyCartButton, totalLayoutBackground, totalPriceHeader, totalPrice, currencySymbol, gotoNextCard, gotoNextText);
    }
}
