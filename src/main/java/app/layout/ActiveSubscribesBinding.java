/*
 * Groups the active-subscriptions views into final fields set once by the constructor, so the
 * activity can pass one holder around instead of separate views. It does no inflation or lookup of
 * its own: the caller supplies every view, and nothing here checks them for null.
 */
package app.layout;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of the active subscriptions screen (activity_active_subscribes), looked up by
 * ActiveSubscribesActivity.
 */
public final class ActiveSubscribesBinding {
    public final LinearLayout root;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final IconicsImageView noSubscribeIcon;
    public final TextView noSubscribeText;
    public final LinearLayout rootLayout;
    public final AVLoadingIndicatorView subscribeLoading;
    public final LinearLayout yourSubscribesRoot;

    /**
     * Four parameters are LinearLayouts, two are icon views and two are TextViews, so a swapped
     * pair compiles without complaint and only shows up as the wrong view being changed; keep the
     * declared order.
     */
    public ActiveSubscribesBinding(LinearLayout root, LinearLayout actionbar, TextView actionbarTitle, IconicsImageView backIcon,
                                   IconicsImageView noSubscribeIcon, TextView noSubscribeText, LinearLayout rootLayout,
                                   AVLoadingIndicatorView subscribeLoading, LinearLayout yourSubscribesRoot) {
        this.root = root;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.noSubscribeIcon = noSubscribeIcon;
        this.noSubscribeText = noSubscribeText;
        this.rootLayout = rootLayout;
        this.subscribeLoading = subscribeLoading;
        this.yourSubscribesRoot = yourSubscribesRoot;
    }
}
