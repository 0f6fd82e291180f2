/*
 * Keeps the views of the favorites screen as passed in and repeats seven of them under second
 * names. Each alias is assigned from a constructor argument, so both names always refer to the
 * same widget.
 */
package app.layout;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of activity_favorite. The list callback reads them under other names: progressBar is the
 * spinner, emptyIcon / emptyTitle / emptyText the nothing-found icon, text and box, postsRecycler
 * the list, swipeRefresh the pull-to-refresh layout and rootLayout the root.
 */
public final class FavoriteViews {

    public final LinearLayout rootView;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final AVLoadingIndicatorView loading;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    public final RecyclerView recyclerview;
    public final LinearLayout mainLayout;
    public final SwipeRefreshLayout swipeLayout;

    public final AVLoadingIndicatorView progressBar;
    public final IconicsImageView emptyIcon;
    public final TextView emptyTitle;
    public final LinearLayout emptyText;
    public final RecyclerView postsRecycler;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Aliases mainLayout, which is a separate argument from rootView. Because getRoot returns
     * rootView, rootLayout and getRoot may refer to different views.
     */
    public final LinearLayout rootLayout;

    /**
     * Checks no argument. Since the aliases copy the same references, a null passed for loading
     * also leaves progressBar null, and the same holds for each aliased pair.
     */
    public FavoriteViews(LinearLayout rootView, LinearLayout actionbar, TextView actionbarTitle,
                         IconicsImageView backIcon, AVLoadingIndicatorView loading,
                         IconicsImageView nothingFoundIcon, TextView nothingFoundText,
                         LinearLayout nothingFoundView, RecyclerView recyclerview, LinearLayout mainLayout,
                         SwipeRefreshLayout swipeLayout) {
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
        this.swipeLayout = swipeLayout;
        this.progressBar = loading;
        this.emptyIcon = nothingFoundIcon;
        this.emptyTitle = nothingFoundText;
        this.emptyText = nothingFoundView;
        this.postsRecycler = recyclerview;
        // swipeRefresh and swipeLayout are one SwipeRefreshLayout, so a refresh listener or
        // refreshing flag set through either name applies to the same widget.
        this.swipeRefresh = swipeLayout;
        this.rootLayout = mainLayout;
    }

    /**
     * Returns rootView, not the mainLayout that rootLayout names.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
