/*
 * Holds the active-sessions screen's views, passed in by the caller, and exposes several of them
 * under a second name. The constructor stores the twelve arguments, then points each alias at one
 * of them, so both names hold the same reference. Nothing is looked up or null-checked here.
 */
package app.layout;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of activity_account_active_sessions, bound by ActiveSessionsActivity. The second group of
 * fields are the names the sessions callback and actions use for the same views.
 */
public final class SessionsLayoutViews {
    public final LinearLayout root;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final TextView bigDeviceLimitText;
    public final AVLoadingIndicatorView loading;
    public final TextView maxDevicesText;
    public final TextView numberOfCurrentDevicesText;
    public final LinearLayout rootLayout;
    public final AVLoadingIndicatorView sessionLoading;
    public final TextView yourSessions;
    public final LinearLayout yourSessionsRoot;

    /**
     * background and container are both rootLayout, not root; root is a separate argument.
     */
    public final LinearLayout background;
    public final LinearLayout container;
    /** The rows of the sessions, one card each. */
    public final LinearLayout sessionsList;
    /**
     * Same object as sessionsList: both are yourSessionsRoot.
     */
    public final LinearLayout contentLayout;
    /** The two spinners shown while the list loads. */
    public final AVLoadingIndicatorView progressBar;
    /**
     * Despite the name, this is a spinner: it is sessionLoading, while progressBar is loading.
     */
    public final AVLoadingIndicatorView loadingText;
    /**
     * Same view as numberOfCurrentDevicesText; sessionCountBadge below is bigDeviceLimitText.
     */
    public final TextView devicesCountText;
    /** The large "used/limit" counter. */
    public final TextView sessionCountBadge;

    /**
     * loading and sessionLoading are both AVLoadingIndicatorView, and five parameters are
     * TextView. Swapping either pair compiles, but it silently trades which view progressBar,
     * loadingText or the count aliases refer to.
     */
    public SessionsLayoutViews(LinearLayout root, LinearLayout actionbar, TextView actionbarTitle,
            IconicsImageView backIcon, TextView bigDeviceLimitText, AVLoadingIndicatorView loading,
            TextView maxDevicesText, TextView numberOfCurrentDevicesText, LinearLayout rootLayout,
            AVLoadingIndicatorView sessionLoading, TextView yourSessions, LinearLayout yourSessionsRoot) {
        this.root = root;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
        this.bigDeviceLimitText = bigDeviceLimitText;
        this.loading = loading;
        this.maxDevicesText = maxDevicesText;
        this.numberOfCurrentDevicesText = numberOfCurrentDevicesText;
        this.rootLayout = rootLayout;
        this.sessionLoading = sessionLoading;
        this.yourSessions = yourSessions;
        this.yourSessionsRoot = yourSessionsRoot;
        this.background = rootLayout;
        this.container = rootLayout;
        this.sessionsList = yourSessionsRoot;
        this.contentLayout = yourSessionsRoot;
        this.progressBar = loading;
        this.loadingText = sessionLoading;
        this.devicesCountText = numberOfCurrentDevicesText;
        this.sessionCountBadge = bigDeviceLimitText;
    }
}
