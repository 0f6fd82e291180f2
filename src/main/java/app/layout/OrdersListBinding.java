/*
 * Binds the orders list screen. inflate creates activity_orders_list, optionally attaches it to a
 * parent and calls bind, which finds eight views by id across the action bar, loading,
 * nothing-found and list areas, throwing on the first one missing. The constructor stores these
 * views and then fills seven more fields with second names for the same objects, so code written
 * against either naming works on one set of views. When built by bind, the root layout appears
 * under four names: rootView, mainLayout, rootLayout and container.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.R;

/**
 * The views of layout activity_orders_list, looked up once by id.
 */
public final class OrdersListBinding {

    public final android.widget.LinearLayout rootView;
    public final android.widget.LinearLayout actionbar;
    public final com.mikepenz.iconics.view.IconicsImageView backIcon;
    public final android.widget.TextView actionbarTitle;
    public final com.wang.avi.AVLoadingIndicatorView loading;
    public final android.widget.LinearLayout nothingFoundView;
    public final com.mikepenz.iconics.view.IconicsImageView nothingFoundIcon;
    public final android.widget.TextView nothingFoundText;
    public final androidx.recyclerview.widget.RecyclerView recyclerview;
    public final android.widget.LinearLayout mainLayout;
    public final android.widget.LinearLayout rootLayout;
    /**
     * These seven fields never get an argument of their own; each copies another parameter inside
     * the constructor.
     */
    public final android.widget.LinearLayout container;
    public final com.wang.avi.AVLoadingIndicatorView loadingView;
    public final android.widget.TextView emptyTitle;
    public final com.mikepenz.iconics.view.IconicsImageView emptyIcon;
    public final android.widget.LinearLayout emptyAction;
    public final androidx.recyclerview.widget.RecyclerView ordersList;

    /**
     * There are ten positional arguments, in an order unlike the field list. rootView and
     * mainLayout are separate parameters, so a direct caller may pass two different layouts. In
     * that case rootLayout and container follow mainLayout, not rootView.
     */
    public OrdersListBinding(android.widget.LinearLayout rootView, android.widget.LinearLayout actionbar, android.widget.TextView actionbarTitle, com.mikepenz.iconics.view.IconicsImageView backIcon, com.wang.avi.AVLoadingIndicatorView loading, com.mikepenz.iconics.view.IconicsImageView nothingFoundIcon, android.widget.TextView nothingFoundText, android.widget.LinearLayout nothingFoundView, androidx.recyclerview.widget.RecyclerView recyclerview, android.widget.LinearLayout mainLayout) {
        this.rootView = rootView;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.loading = loading;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.recyclerview = recyclerview;
        this.mainLayout = mainLayout;
        // The aliases copy parameters, so emptyAction and nothingFoundView are one view. Hiding
        // the nothing-found view through either name hides it under both.
        this.rootLayout = mainLayout;
        this.container = mainLayout;
        this.loadingView = loading;
        this.emptyTitle = nothingFoundText;
        this.emptyIcon = nothingFoundIcon;
        this.emptyAction = nothingFoundView;
        this.ordersList = recyclerview;
    }

    /**
     * Returns rootView. When the binding comes from bind, this is the same object as mainLayout.
     */
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static OrdersListBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached. The caller adds it, for example with setContentView.
        return inflate(inflater, null, false);
    }

    public static OrdersListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent lets the inflater create matching layout params, while false keeps it from
        // attaching. addView below attaches instead, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_orders_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    public static OrdersListBinding bind(View root) {
        // Lookups go in layout order and stop at the first null, so the exception names only one
        // missing id even when several are absent.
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
        com.wang.avi.AVLoadingIndicatorView loading = root.findViewById(R.id.loading);
        if (loading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.loading)));
        }
        android.widget.LinearLayout nothingFoundView = root.findViewById(R.id.nothing_found_view);
        if (nothingFoundView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.nothing_found_view)));
        }
        com.mikepenz.iconics.view.IconicsImageView nothingFoundIcon = root.findViewById(R.id.nothing_found_icon);
        if (nothingFoundIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.nothing_found_icon)));
        }
        android.widget.TextView nothingFoundText = root.findViewById(R.id.nothing_found_text);
        if (nothingFoundText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.nothing_found_text)));
        }
        androidx.recyclerview.widget.RecyclerView recyclerview = root.findViewById(R.id.recyclerview);
        if (recyclerview == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.recyclerview)));
        }
        // root is passed twice, as rootView and mainLayout, and cast to LinearLayout, which throws
        // ClassCastException if the layout's root is another type. The arguments follow the
        // constructor's parameter order, where actionbarTitle comes before backIcon.
        return new OrdersListBinding((android.widget.LinearLayout) root, actionbar, actionbarTitle, backIcon, loading, nothingFoundIcon, nothingFoundText, nothingFoundView, recyclerview, (android.widget.LinearLayout) root);
    }
}
