/*
 * Holds the main screen's views as final fields, set once by the constructor from positional
 * arguments. They include the action bar, five bottom-bar buttons named b1 to b5, loading views,
 * splash views, an under-construction panel and a swipe-refresh container. A second set of fields
 * gives other names to some of the same objects, so code can reach one view through two or three
 * names. The constructor does no lookups, so whoever builds the binding must already hold every
 * view.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

public final class MainScreenBinding {
  /**
   * root is the outermost FrameLayout. main is a separate FrameLayout, also reachable as
   * contentLayout.
   */
  public final FrameLayout root;

  public final LinearLayout actionbar;

  public final IconicsImageView actionbarIcon;

  public final IconicsImageView actionbarIcon2;

  public final IconicsImageView actionbarIcon3;

  public final ImageView actionbarImg;

  public final TextView actionbarTitle;

  public final TextView appName;

  public final TextView appUnderConstructDesc;

  public final TextView appUnderConstructExitBtn;

  public final TextView appUnderConstructHeader;

  public final IconicsImageView appUnderConstructIcon;

  public final TextView appUnderConstructLoginBtn;

  public final LinearLayout appUnderConstructView;

  /**
   * Each button from b1 to b5 has the same five fields, in this parameter order: bubble, frame,
   * icon, layout and text.
   */
  public final TextView b1Bubble;

  public final FrameLayout b1Frame;

  public final IconicsImageView b1Ic;

  public final LinearLayout b1Layout;

  public final TextView b1Text;

  public final TextView b2Bubble;

  public final FrameLayout b2Frame;

  public final IconicsImageView b2Ic;

  public final LinearLayout b2Layout;

  public final TextView b2Text;

  public final TextView b3Bubble;

  public final FrameLayout b3Frame;

  public final IconicsImageView b3Ic;

  public final LinearLayout b3Layout;

  public final TextView b3Text;

  public final TextView b4Bubble;

  public final FrameLayout b4Frame;

  public final IconicsImageView b4Ic;

  public final LinearLayout b4Layout;

  public final TextView b4Text;

  public final TextView b5Bubble;

  public final FrameLayout b5Frame;

  public final IconicsImageView b5Ic;

  public final LinearLayout b5Layout;

  public final TextView b5Text;

  public final FrameLayout bottombar;

  public final View bottombarBackground;

  public final View bottombarShadow;

  /**
   * bubble, bubble2 and bubble3 are the same objects as optionBadge, option2Indicator and
   * actionBarMenu.
   */
  public final TextView bubble;

  public final TextView bubble2;

  public final TextView bubble3;

  public final AVLoadingIndicatorView loading;

  public final AVLoadingIndicatorView loadingS;

  public final TextView loadingText;

  public final TextView loadingTextS;

  public final LinearLayout loadingViews;

  public final ImageView mainMenuBackgroundImage;

  public final LinearLayout mainMenuRoot;

  public final IconicsImageView menuIcon;

  public final CoordinatorLayout realHomePage;

  public final FrameLayout main;

  public final LinearLayout splash1;

  public final LinearLayout splash2;

  public final ImageView splash2Background;

  public final FrameLayout splashFullscreen;

  public final LinearLayout splashSimple;

  /**
   * This one SwipeRefreshLayout is also reachable as swipeRefresh and menuItem.
   */
  public final SwipeRefreshLayout swipeLayout;

  /** Other names the main screen's helpers use for the same views. */
  public final TextView optionBadge, option2Indicator, actionBarMenu;
  public final SwipeRefreshLayout swipeRefresh, menuItem;
  public final FrameLayout contentLayout;
  public final ImageView image, splashImage;
  public final TextView placeholder;

  /**
   * There are sixty-one positional parameters, with long runs of TextView, FrameLayout and icon
   * views. A shifted argument compiles without error and moves every later view of that type into
   * the wrong field.
   */
  public MainScreenBinding(FrameLayout root, LinearLayout actionbar,
      IconicsImageView actionbarIcon, IconicsImageView actionbarIcon2,
      IconicsImageView actionbarIcon3, ImageView actionbarImg,
      TextView actionbarTitle, TextView appName, TextView appUnderConstructDesc,
      TextView appUnderConstructExitBtn, TextView appUnderConstructHeader, IconicsImageView appUnderConstructIcon,
      TextView appUnderConstructLoginBtn, LinearLayout appUnderConstructView,
      TextView b1Bubble, FrameLayout b1Frame,
      IconicsImageView b1Ic, LinearLayout b1Layout,
      TextView b1Text, TextView b2Bubble,
      FrameLayout b2Frame, IconicsImageView b2Ic,
      LinearLayout b2Layout, TextView b2Text,
      TextView b3Bubble, FrameLayout b3Frame,
      IconicsImageView b3Ic, LinearLayout b3Layout,
      TextView b3Text, TextView b4Bubble,
      FrameLayout b4Frame, IconicsImageView b4Ic,
      LinearLayout b4Layout, TextView b4Text,
      TextView b5Bubble, FrameLayout b5Frame,
      IconicsImageView b5Ic, LinearLayout b5Layout,
      TextView b5Text, FrameLayout bottombar,
      View bottombarBackground, View bottombarShadow, TextView bubble,
      TextView bubble2, TextView bubble3,
      AVLoadingIndicatorView loading,
      AVLoadingIndicatorView loadingS, TextView loadingText,
      TextView loadingTextS, LinearLayout loadingViews,
      ImageView mainMenuBackgroundImage, LinearLayout mainMenuRoot,
      IconicsImageView menuIcon, CoordinatorLayout realHomePage,
      FrameLayout main, LinearLayout splash1,
      LinearLayout splash2, ImageView splash2Background,
      FrameLayout splashFullscreen, LinearLayout splashSimple,
      SwipeRefreshLayout swipeLayout) {
    // The primary fields are assigned first. The aliases that follow read the parameters, not
    // these fields, so the two groups do not depend on each other's order.
    this.root = root;
    this.actionbar = actionbar;
    this.actionbarIcon = actionbarIcon;
    this.actionbarIcon2 = actionbarIcon2;
    this.actionbarIcon3 = actionbarIcon3;
    this.actionbarImg = actionbarImg;
    this.actionbarTitle = actionbarTitle;
    this.appName = appName;
    this.appUnderConstructDesc = appUnderConstructDesc;
    this.appUnderConstructExitBtn = appUnderConstructExitBtn;
    this.appUnderConstructHeader = appUnderConstructHeader;
    this.appUnderConstructIcon = appUnderConstructIcon;
    this.appUnderConstructLoginBtn = appUnderConstructLoginBtn;
    this.appUnderConstructView = appUnderConstructView;
    this.b1Bubble = b1Bubble;
    this.b1Frame = b1Frame;
    this.b1Ic = b1Ic;
    this.b1Layout = b1Layout;
    this.b1Text = b1Text;
    this.b2Bubble = b2Bubble;
    this.b2Frame = b2Frame;
    this.b2Ic = b2Ic;
    this.b2Layout = b2Layout;
    this.b2Text = b2Text;
    this.b3Bubble = b3Bubble;
    this.b3Frame = b3Frame;
    this.b3Ic = b3Ic;
    this.b3Layout = b3Layout;
    this.b3Text = b3Text;
    this.b4Bubble = b4Bubble;
    this.b4Frame = b4Frame;
    this.b4Ic = b4Ic;
    this.b4Layout = b4Layout;
    this.b4Text = b4Text;
    this.b5Bubble = b5Bubble;
    this.b5Frame = b5Frame;
    this.b5Ic = b5Ic;
    this.b5Layout = b5Layout;
    this.b5Text = b5Text;
    this.bottombar = bottombar;
    this.bottombarBackground = bottombarBackground;
    this.bottombarShadow = bottombarShadow;
    this.bubble = bubble;
    this.bubble2 = bubble2;
    this.bubble3 = bubble3;
    this.loading = loading;
    this.loadingS = loadingS;
    this.loadingText = loadingText;
    this.loadingTextS = loadingTextS;
    this.loadingViews = loadingViews;
    this.mainMenuBackgroundImage = mainMenuBackgroundImage;
    this.mainMenuRoot = mainMenuRoot;
    this.menuIcon = menuIcon;
    this.realHomePage = realHomePage;
    this.main = main;
    this.splash1 = splash1;
    this.splash2 = splash2;
    this.splash2Background = splash2Background;
    this.splashFullscreen = splashFullscreen;
    this.splashSimple = splashSimple;
    this.swipeLayout = swipeLayout;
    // Aliases: each takes an argument that is already stored above, so optionBadge and bubble, for
    // example, are one TextView.
    this.optionBadge = bubble;
    this.option2Indicator = bubble2;
    this.actionBarMenu = bubble3;
    this.swipeRefresh = swipeLayout;
    // menuItem is a SwipeRefreshLayout, the same object as swipeLayout and swipeRefresh.
    this.menuItem = swipeLayout;
    // contentLayout is main, not root.
    this.contentLayout = main;
    // image is actionbarImg, placeholder is actionbarTitle, and splashImage is splash2Background.
    this.image = actionbarImg;
    this.placeholder = actionbarTitle;
    this.splashImage = splash2Background;
  }

}
