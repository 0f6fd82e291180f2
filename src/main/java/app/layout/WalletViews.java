/*
 * Holds the wallet screen's views as final references and gives three of them a second name. The
 * aliases are filled from existing constructor arguments, so each alias and its source point at
 * the same view for the holder's whole life.
 */
package app.layout;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of the wallet screen (activity_wallet), looked up by WalletActivity. The last three fields
 * are the names WalletBalanceCallback uses for the balance views.
 */
public final class WalletViews {
    public final LinearLayout root;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final ImageView amountCurrencySymbol;
    public final IconicsImageView backIcon;
    public final IconicsImageView nothingFoundIcon;
    public final TextView nothingFoundText;
    public final LinearLayout nothingFoundView;
    public final LinearLayout rootLayout;
    public final TextView walletBalance;
    public final IconicsImageView walletIcon;
    public final LinearLayout walletInfo;
    public final LinearLayout walletItemsRoot;
    public final AVLoadingIndicatorView walletLoading;
    public final TextView walletText;

    /**
     * Same spinner as walletLoading.
     */
    public final AVLoadingIndicatorView progressView;
    /**
     * Same TextView as walletBalance.
     */
    public final TextView balanceText;
    /**
     * Holds the ImageView amountCurrencySymbol, so only ImageView methods apply to it and it has
     * no child views to add or find.
     */
    public final ImageView balanceLayout;

    /**
     * Takes the screen's views in field order with no null checks; arguments of one type, such as
     * the six LinearLayouts, compile when swapped, so the caller's order must match this list.
     */
    public WalletViews(LinearLayout root, LinearLayout actionbar, TextView actionbarTitle, ImageView amountCurrencySymbol,
                       IconicsImageView backIcon, IconicsImageView nothingFoundIcon, TextView nothingFoundText,
                       LinearLayout nothingFoundView, LinearLayout rootLayout, TextView walletBalance,
                       IconicsImageView walletIcon, LinearLayout walletInfo, LinearLayout walletItemsRoot,
                       AVLoadingIndicatorView walletLoading, TextView walletText) {
        this.root = root;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.amountCurrencySymbol = amountCurrencySymbol;
        this.backIcon = backIcon;
        this.nothingFoundIcon = nothingFoundIcon;
        this.nothingFoundText = nothingFoundText;
        this.nothingFoundView = nothingFoundView;
        this.rootLayout = rootLayout;
        this.walletBalance = walletBalance;
        this.walletIcon = walletIcon;
        this.walletInfo = walletInfo;
        this.walletItemsRoot = walletItemsRoot;
        this.walletLoading = walletLoading;
        this.walletText = walletText;
        // The three aliases come last and read parameters, not fields, so reordering the
        // assignments above them changes nothing.
        this.progressView = walletLoading;
        this.balanceText = walletBalance;
        this.balanceLayout = amountCurrencySymbol;
    }
}
