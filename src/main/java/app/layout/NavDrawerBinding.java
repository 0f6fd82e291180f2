/*
 * Stores the drawer's views in final fields set once by the constructor, with the caller finding
 * and passing each view. Three extra fields repeat two of those views so helpers can use their own
 * names for the same objects.
 */
package app.layout;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Views of the navigation drawer (layout nav_drawer, included as "drawer" in activity_main_drawer).
 * The drawer's root is its ScrollView.
 */
public final class NavDrawerBinding {

    public final LinearLayout accountBox;
    public final TextView accountBtn;
    public final IconicsImageView accountIcon;
    public final TextView accountNameText;
    public final TextView accountText;
    public final ScrollView drawerScroll;
    public final FrameLayout navHeader;
    public final ImageView navImage;
    public final LinearLayout navItemsHolder;
    public final TextView navTitle;
    public final IconicsImageView nightSwitcher;

    /** Other names the main screen's helpers use for the same views. */
    public final ScrollView drawerView, container;
    public final LinearLayout navItems;

    /**
     * There are eleven positional arguments. accountBtn, accountNameText, accountText and navTitle
     * are all TextViews, and accountIcon and nightSwitcher are both IconicsImageViews, so a swap
     * compiles unnoticed.
     */
    public NavDrawerBinding(LinearLayout accountBox, TextView accountBtn, IconicsImageView accountIcon,
                            TextView accountNameText, TextView accountText, ScrollView drawerScroll,
                            FrameLayout navHeader, ImageView navImage, LinearLayout navItemsHolder,
                            TextView navTitle, IconicsImageView nightSwitcher) {
        this.accountBox = accountBox;
        this.accountBtn = accountBtn;
        this.accountIcon = accountIcon;
        this.accountNameText = accountNameText;
        this.accountText = accountText;
        this.drawerScroll = drawerScroll;
        this.navHeader = navHeader;
        this.navImage = navImage;
        this.navItemsHolder = navItemsHolder;
        this.navTitle = navTitle;
        this.nightSwitcher = nightSwitcher;
        this.drawerView = drawerScroll;
        this.container = drawerScroll;
        this.navItems = navItemsHolder;
    }
}
