package ir.almelix.mpapp.activities;

import android.graphics.drawable.GradientDrawable;

import analytics.PlayerListener;
import events.EventDispatcher;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;

public final class MainColorDrawableBinder implements EventDispatcher.Event {
  public MainColorDrawableBinder(int value, long time, PlayerListener.EventInfo eventInfo) {}

  /**
   * Fills the drawable with the config's main app elements color.
   */
  public static void applyMainColor(AppConfig config, GradientDrawable drawable) {
    drawable.setColor(AppUtils.parseColor(config.getMainAppElementsColor()));
  }

  /**
   * Only casts the target to PlayerListener, so any other type throws ClassCastException. No
   * listener method is called.
   */
  @Override
  public void invoke(Object target) {
    ((PlayerListener) target).getClass();
  }
}
