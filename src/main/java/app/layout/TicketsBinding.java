/*
 * Keeps the ticket-list screen's views, including the swipe-to-refresh container, the
 * nothing-found box and the write-new icon, as final fields set once by the constructor.
 */
package app.layout;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of activity_tickets, bound by TicketsActivity. The layout root is both the root and
 * mainLayout; rootLayout is the name the ticket dialogs use for it.
 */
public final class TicketsBinding {
    public final LinearLayout root;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final TextView nothingFoundText2;
    public final LinearLayout nothingFoundView;
    public final RecyclerView recyclerview;
    public final LinearLayout mainLayout;
    /**
     * Has no parameter of its own; the constructor fills it from mainLayout.
     */
    public final LinearLayout rootLayout;
    public final SwipeRefreshLayout swipeLayout;
    public final IconicsImageView writeNew;

    /**
     * mainLayout seeds two fields, mainLayout and rootLayout; root is a separate argument, so root
     * and rootLayout are one view only if the caller passes the same view for both.
     */
    public TicketsBinding(LinearLayout root, LinearLayout actionbar, TextView actionbarTitle, IconicsImageView backIcon,
            AVLoadingIndicatorView loading, IconicsImageView nothingFoundIcon, TextView nothingFoundText,
            TextView nothingFoundText2, LinearLayout nothingFoundView, RecyclerView recyclerview,
            LinearLayout mainLayout, SwipeRefreshLayout swipeLayout, IconicsImageView writeNew) {
        this.root = root;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.loading = loading;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundText2 = nothingFoundText2;
        this.nothingFoundView = nothingFoundView;
        this.recyclerview = recyclerview;
        this.mainLayout = mainLayout;
        // Same reference as mainLayout, so any change through one name, such as a visibility
        // switch, shows through the other.
        this.rootLayout = mainLayout;
        this.swipeLayout = swipeLayout;
        this.writeNew = writeNew;
    }
}
