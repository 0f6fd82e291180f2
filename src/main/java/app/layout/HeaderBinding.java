/*
 * Binds the logged-in account screen. bind hands the inflated root to a private constructor, which
 * casts it to CoordinatorLayout and fills every other field through find, looking each id up among
 * root's descendants. Lookups run in field order, so the first absent id stops construction with a
 * NullPointerException carrying its resource name, and no binding is returned. getRoot hands back
 * that same root view.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

/**
 * The views of fragment_account_logged_in_user: the header with the user's name, the wallet box
 * and the list of account rows, in a pull-to-refresh scroll view.
 */
public final class HeaderBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final SwipeRefreshLayout swipeLayout;
    public final NestedScrollView scrollview;
    public final LinearLayout headerRoot;
    public final ImageView userImage;
    public final LinearLayout userImageOverlay;
    public final IconicsImageView userImageIcon;
    public final LinearLayout userDetails;
    public final TextView userFullname;
    public final TextView username;
    public final AVLoadingIndicatorView loading;
    public final View headerFixer;
    public final View overlay;
    public final LinearLayout walletInfo;
    public final IconicsImageView walletIcon;
    public final TextView walletText;
    public final TextView walletBalance;
    public final ImageView amountCurrencySymbol;
    public final AVLoadingIndicatorView walletLoading;
    public final LinearLayout accountItemsRoot;

    private HeaderBinding(View root) {
        // The cast throws ClassCastException when the inflated layout's root is not a
        // CoordinatorLayout, before any child is looked up.
        coordinatorLayout = (CoordinatorLayout) root;
        // Each call infers T from its field's type. A view that has the right id but a different
        // class throws ClassCastException at this assignment rather than a NullPointerException.
        swipeLayout = find(root, R.id.swipe_layout);
        scrollview = find(root, R.id.scrollview);
        headerRoot = find(root, R.id.header_root);
        userImage = find(root, R.id.user_image);
        userImageOverlay = find(root, R.id.user_image_overlay);
        userImageIcon = find(root, R.id.user_image_icon);
        userDetails = find(root, R.id.user_details);
        userFullname = find(root, R.id.user_fullname);
        username = find(root, R.id.username);
        loading = find(root, R.id.loading);
        headerFixer = find(root, R.id.header_fixer);
        overlay = find(root, R.id.overlay);
        walletInfo = find(root, R.id.wallet_info);
        walletIcon = find(root, R.id.wallet_icon);
        walletText = find(root, R.id.wallet_text);
        walletBalance = find(root, R.id.wallet_balance);
        amountCurrencySymbol = find(root, R.id.amount_currency_symbol);
        walletLoading = find(root, R.id.wallet_loading);
        accountItemsRoot = find(root, R.id.account_items_root);
    }

    /** Binds the inflated layout; a missing view is reported by its resource name. */
    public static HeaderBinding bind(View root) {
        return new HeaderBinding(root);
    }

    public CoordinatorLayout getRoot() {
        return coordinatorLayout;
    }

    /**
     * ViewBindings.findChildViewById searches only below root, not root itself, and returns null
     * when the id is absent. getResourceName turns the numeric id into its package:type/name form
     * for the message.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
