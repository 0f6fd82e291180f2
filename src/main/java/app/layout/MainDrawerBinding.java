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

  public MainDrawerBinding(DrawerLayout rootView, NavDrawerBinding contentBinding,
      DrawerLayout drawerContainer, MainScreenBinding mainBinding) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
    this.drawerContainer = drawerContainer;
    this.mainBinding = mainBinding;
  }

}
