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

/**
 * Holds every view of the main screen. Fields are final and set once, and no argument is checked,
 * so a null view is stored as given and fails only when a caller uses that field.
 */
public final class MainScreenBinding {
  public final FrameLayout rootFrame;

  public final LinearLayout headerLayout;

  public final IconicsImageView menuIcon;

  public final IconicsImageView searchIcon;

  public final IconicsImageView cartIcon;

  public final ImageView logoImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView badgeText;

  public final TextView priceText;

  public final TextView countText;

  public final IconicsImageView closeIcon;

  public final TextView emptyText;

  public final LinearLayout emptyLayout;

  public final TextView emptyMessage;

  public final FrameLayout bottomFrame;

  public final IconicsImageView bottomIcon;

  public final LinearLayout bottomLayout;

  public final TextView bottomTitle;

  public final TextView bottomSubtitle;

  public final FrameLayout sideFrame;

  public final IconicsImageView sideIcon;

  public final LinearLayout sideLayout;

  public final TextView sideTitle;

  public final TextView sideSubtitle;

  public final FrameLayout topFrame;

  public final IconicsImageView topIcon;

  public final LinearLayout topLayout;

  public final TextView topTitle;

  public final TextView topSubtitle;

  public final FrameLayout centerFrame;

  public final IconicsImageView centerIcon;

  public final LinearLayout centerLayout;

  public final TextView centerTitle;

  public final TextView centerSubtitle;

  public final FrameLayout footerFrame;

  public final IconicsImageView footerIcon;

  public final LinearLayout footerLayout;

  public final TextView footerTitle;

  public final FrameLayout overlayFrame;

  public final View firstDivider;

  public final View secondDivider;

  public final TextView firstHint;

  public final TextView secondHint;

  public final TextView thirdHint;

  public final AVLoadingIndicatorView firstProgress;

  public final AVLoadingIndicatorView secondProgress;

  public final TextView firstCaption;

  public final TextView secondCaption;

  public final LinearLayout listLayout;

  public final ImageView listImage;

  public final LinearLayout extraLayout;

  public final IconicsImageView navIcon;

  public final CoordinatorLayout coordinatorLayout;

  public final FrameLayout contentFrame;

  public final LinearLayout firstContainer;

  public final LinearLayout secondContainer;

  public final ImageView backgroundImage;

  public final FrameLayout bottomSheetFrame;

  public final LinearLayout footerContainer;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * There are sixty-one positional arguments, mostly TextView, IconicsImageView, LinearLayout and
   * FrameLayout. Two of the same type passed in the wrong order still compile and bind the wrong
   * view, so keep the argument order identical to the parameter list.
   */
  public MainScreenBinding(FrameLayout rootFrame, LinearLayout headerLayout,
      IconicsImageView menuIcon, IconicsImageView searchIcon,
      IconicsImageView cartIcon, ImageView logoImage,
      TextView titleText, TextView subtitleText, TextView badgeText,
      TextView priceText, TextView countText, IconicsImageView closeIcon,
      TextView emptyText, LinearLayout emptyLayout,
      TextView emptyMessage, FrameLayout bottomFrame,
      IconicsImageView bottomIcon, LinearLayout bottomLayout,
      TextView bottomTitle, TextView bottomSubtitle,
      FrameLayout sideFrame, IconicsImageView sideIcon,
      LinearLayout sideLayout, TextView sideTitle,
      TextView sideSubtitle, FrameLayout topFrame,
      IconicsImageView topIcon, LinearLayout topLayout,
      TextView topTitle, TextView topSubtitle,
      FrameLayout centerFrame, IconicsImageView centerIcon,
      LinearLayout centerLayout, TextView centerTitle,
      TextView centerSubtitle, FrameLayout footerFrame,
      IconicsImageView footerIcon, LinearLayout footerLayout,
      TextView footerTitle, FrameLayout overlayFrame,
      View firstDivider, View secondDivider, TextView firstHint,
      TextView secondHint, TextView thirdHint,
      AVLoadingIndicatorView firstProgress,
      AVLoadingIndicatorView secondProgress, TextView firstCaption,
      TextView secondCaption, LinearLayout listLayout,
      ImageView listImage, LinearLayout extraLayout,
      IconicsImageView navIcon, CoordinatorLayout coordinatorLayout,
      FrameLayout contentFrame, LinearLayout firstContainer,
      LinearLayout secondContainer, ImageView backgroundImage,
      FrameLayout bottomSheetFrame, LinearLayout footerContainer,
      SwipeRefreshLayout swipeRefresh) {
    // Each assignment copies the parameter of the same name, one to one. When adding a view, add
    // the field, the parameter and the assignment together, or the field stays unset and the class
    // does not compile.
    this.rootFrame = rootFrame;
    this.headerLayout = headerLayout;
    this.menuIcon = menuIcon;
    this.searchIcon = searchIcon;
    this.cartIcon = cartIcon;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.badgeText = badgeText;
    this.priceText = priceText;
    this.countText = countText;
    this.closeIcon = closeIcon;
    this.emptyText = emptyText;
    this.emptyLayout = emptyLayout;
    this.emptyMessage = emptyMessage;
    this.bottomFrame = bottomFrame;
    this.bottomIcon = bottomIcon;
    this.bottomLayout = bottomLayout;
    this.bottomTitle = bottomTitle;
    this.bottomSubtitle = bottomSubtitle;
    this.sideFrame = sideFrame;
    this.sideIcon = sideIcon;
    this.sideLayout = sideLayout;
    this.sideTitle = sideTitle;
    this.sideSubtitle = sideSubtitle;
    this.topFrame = topFrame;
    this.topIcon = topIcon;
    this.topLayout = topLayout;
    this.topTitle = topTitle;
    this.topSubtitle = topSubtitle;
    this.centerFrame = centerFrame;
    this.centerIcon = centerIcon;
    this.centerLayout = centerLayout;
    this.centerTitle = centerTitle;
    this.centerSubtitle = centerSubtitle;
    this.footerFrame = footerFrame;
    this.footerIcon = footerIcon;
    this.footerLayout = footerLayout;
    this.footerTitle = footerTitle;
    this.overlayFrame = overlayFrame;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.firstHint = firstHint;
    this.secondHint = secondHint;
    this.thirdHint = thirdHint;
    this.firstProgress = firstProgress;
    this.secondProgress = secondProgress;
    this.firstCaption = firstCaption;
    this.secondCaption = secondCaption;
    this.listLayout = listLayout;
    this.listImage = listImage;
    this.extraLayout = extraLayout;
    this.navIcon = navIcon;
    this.coordinatorLayout = coordinatorLayout;
    this.contentFrame = contentFrame;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.backgroundImage = backgroundImage;
    this.bottomSheetFrame = bottomSheetFrame;
    this.footerContainer = footerContainer;
    this.swipeRefresh = swipeRefresh;
  }

}
