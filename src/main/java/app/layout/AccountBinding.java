/*
 * Holds the account screen's views in final fields that the constructor sets once; it finds no
 * views itself, so whoever builds it must supply each one.
 */
package app.layout;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mikepenz.iconics.view.IconicsImageView;

/**
 * The views of activity_account: the action bar and the container of the account fragments.
 */
public final class AccountBinding {

    public final FrameLayout accountFragment;
    public final LinearLayout rootView;
    public final LinearLayout accountRoot;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;

    /**
     * rootView, accountRoot and actionbar are all LinearLayouts, so swapping any two of them still
     * compiles; pass them in the declared order.
     */
    public AccountBinding(FrameLayout accountFragment, LinearLayout rootView, LinearLayout accountRoot, LinearLayout actionbar, TextView actionbarTitle, IconicsImageView backIcon) {
        this.accountFragment = accountFragment;
        this.rootView = rootView;
        this.accountRoot = accountRoot;
        this.actionbar = actionbar;
        this.actionbarTitle = actionbarTitle;
        this.backIcon = backIcon;
    }
}
