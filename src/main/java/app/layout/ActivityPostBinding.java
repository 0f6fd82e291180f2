/*
 * Inflates the post reader layout and resolves each of its child views by id once, keeping them in
 * final fields for the post screen's helpers. The only entry point is the static inflate, which
 * inflates without a parent and hands the root to the private constructor; getRoot returns that
 * root for the caller to attach. Two fields are aliases of others, so a change made through either
 * name affects the same view.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import eferdowsi.app.R;

/**
 * Binding of activity_post, the post reader. Field names are the ones the post screen's helpers
 * read; coordinatorLayout and searchInput are rootLayout and inputField under their other names.
 */
public final class ActivityPostBinding {
    /**
     * The inflated root itself, cast in the constructor; if the layout's root were not a
     * CoordinatorLayout, construction would fail with ClassCastException.
     */
    public final CoordinatorLayout rootLayout;
    /**
     * The same object as rootLayout, not a second lookup.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout actionBar;
    public final IconicsImageView backIcon;
    public final TextView titleView;
    public final IconicsImageView previousPostButton;
    public final IconicsImageView nextPostButton;
    public final IconicsImageView optionsIcon;
    public final ProgressBar refreshView;
    public final LinearLayout inputLayout;
    public final EditText inputField;
    /**
     * Assigned inputField in the constructor, so both names share one EditText and text set
     * through one reads back through the other.
     */
    public final EditText searchInput;
    public final IconicsImageView clearSearchButton;
    public final ProgressBar searchProgress;
    public final TextView matchCounter;
    public final IconicsImageView previousMatchButton;
    public final IconicsImageView nextMatchButton;
    public final NestedScrollView scrollView;
    public final LinearLayout contentView;
    public final TextView contentText;
    public final LinearLayout passwordLayout;
    public final IconicsImageView passwordIcon;
    public final EditText passwordInput;
    public final CheckBox rememberPassword;
    public final TextView passwordSubmit;
    public final LinearLayout lockLayout;
    public final IconicsImageView lockIcon;
    public final TextView lockText;
    public final TextView lockButton;
    public final TextView errorView;
    public final AVLoadingIndicatorView loadingIndicator;
    public final LinearLayout playerLayout;
    public final IconicsImageView playerClose;
    public final TextView playerTitle;
    public final IconicsImageView playerPrevious;
    public final IconicsImageView playerPlayPause;
    public final IconicsImageView playerNext;

    /**
     * Private, so inflate is the only way to build one. Every lookup runs here once; findViewById
     * returns null for an id missing from the layout, which would surface only when that field is
     * used.
     */
    private ActivityPostBinding(View root) {
        rootLayout = (CoordinatorLayout) root;
        coordinatorLayout = rootLayout;
        actionBar = root.findViewById(R.id.action_bar);
        backIcon = root.findViewById(R.id.back_icon);
        titleView = root.findViewById(R.id.title_view);
        previousPostButton = root.findViewById(R.id.previous_post_button);
        nextPostButton = root.findViewById(R.id.next_post_button);
        optionsIcon = root.findViewById(R.id.options_icon);
        refreshView = root.findViewById(R.id.refresh_view);
        inputLayout = root.findViewById(R.id.input_layout);
        inputField = root.findViewById(R.id.input_field);
        searchInput = inputField;
        clearSearchButton = root.findViewById(R.id.clear_search_button);
        searchProgress = root.findViewById(R.id.search_progress);
        matchCounter = root.findViewById(R.id.match_counter);
        previousMatchButton = root.findViewById(R.id.previous_match_button);
        nextMatchButton = root.findViewById(R.id.next_match_button);
        scrollView = root.findViewById(R.id.scroll_view);
        contentView = root.findViewById(R.id.content_view);
        contentText = root.findViewById(R.id.content_text);
        passwordLayout = root.findViewById(R.id.password_layout);
        passwordIcon = root.findViewById(R.id.password_icon);
        passwordInput = root.findViewById(R.id.password_input);
        rememberPassword = root.findViewById(R.id.remember_password);
        passwordSubmit = root.findViewById(R.id.password_submit);
        lockLayout = root.findViewById(R.id.lock_layout);
        lockIcon = root.findViewById(R.id.lock_icon);
        lockText = root.findViewById(R.id.lock_text);
        lockButton = root.findViewById(R.id.lock_button);
        errorView = root.findViewById(R.id.error_view);
        loadingIndicator = root.findViewById(R.id.loading_indicator);
        playerLayout = root.findViewById(R.id.player_layout);
        playerClose = root.findViewById(R.id.player_close);
        playerTitle = root.findViewById(R.id.player_title);
        playerPrevious = root.findViewById(R.id.player_previous);
        playerPlayPause = root.findViewById(R.id.player_play_pause);
        playerNext = root.findViewById(R.id.player_next);
    }

    public static ActivityPostBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root unattached and without layout
        // parameters from a container; the caller must add getRoot() to a window or parent itself.
        return new ActivityPostBinding(inflater.inflate(R.layout.activity_post, null, false));
    }

    /**
     * Returns the same object as coordinatorLayout.
     */
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
}
