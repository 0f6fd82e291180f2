package app.layout;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Groups a drawer root with two nested bindings. rootView and drawerContainer are both
 * DrawerLayout, so the argument order decides which view each field holds.
 */
public final class MainDrawerBinding {

  public final DrawerLayout rootView;

  public final NavDrawerBinding contentBinding;

  public final DrawerLayout drawerContainer;

  public final MainScreenBinding mainBinding;

  /** Other names the main screen's helpers use: the drawer root, and the main screen part. */
  public final DrawerLayout root, drawerLayout;

  public final MainScreenBinding mainContent, toolbarLayout, navBinding, imageHolder, splash;

  /** The main screen's frame, where messages are shown. */
  public final android.widget.FrameLayout rootLayout;

  public MainDrawerBinding(DrawerLayout rootView, NavDrawerBinding contentBinding,
      DrawerLayout drawerContainer, MainScreenBinding mainBinding) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
    this.drawerContainer = drawerContainer;
    this.mainBinding = mainBinding;
    this.root = rootView;
    this.drawerLayout = rootView;
    this.mainContent = mainBinding;
    this.toolbarLayout = mainBinding;
    this.navBinding = mainBinding;
    this.imageHolder = mainBinding;
    this.splash = mainBinding;
    this.rootLayout = mainBinding.main;
  }

}
