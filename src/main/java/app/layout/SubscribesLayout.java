/*
 * Groups the subscriptions screen's views into one object of final references that the caller
 * finds and passes in; it does no lookup, inflation or checking of its own.
 */
package app.layout;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of the subscriptions screen (activity_subscribes), looked up by SubscribesActivity.
 */
public final class SubscribesLayout {
    public final LinearLayout root;
    public final LinearLayout actionbar;
    public final LinearLayout nothingFoundView;
    /**
     * rootLayout is its own constructor argument, not a copy of root, so the two are the same view
     * only if the caller passes the same one twice.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout subscribesRoot;
    public final TextView actionbarTitle;
    public final TextView nothingFoundText;
    public final IconicsImageView backIcon;
    public final IconicsImageView nothingFoundIcon;
    public final AVLoadingIndicatorView loading;

    /**
     * Stores each argument unchanged with no null checks, so a missing view fails only when its
     * field is first used; several parameters share a type, so a swapped pair still compiles.
     */
    public SubscribesLayout(LinearLayout root, LinearLayout actionbar, LinearLayout nothingFoundView, LinearLayout rootLayout,
                            LinearLayout subscribesRoot, TextView actionbarTitle, TextView nothingFoundText,
                            IconicsImageView backIcon, IconicsImageView nothingFoundIcon, AVLoadingIndicatorView loading) {
        this.root = root;
        this.actionbar = actionbar;
        this.nothingFoundView = nothingFoundView;
        this.rootLayout = rootLayout;
        this.subscribesRoot = subscribesRoot;
        this.actionbarTitle = actionbarTitle;
        this.nothingFoundText = nothingFoundText;
        this.backIcon = backIcon;
        this.nothingFoundIcon = nothingFoundIcon;
        this.loading = loading;
    }
}
