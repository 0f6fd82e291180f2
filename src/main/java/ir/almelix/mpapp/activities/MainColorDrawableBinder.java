/*
 * Fills a GradientDrawable with the configured main elements colour, parsed from its string form
 * by AppUtils.parseColor.
 */
package ir.almelix.mpapp.activities;

import android.graphics.drawable.GradientDrawable;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;

public final class MainColorDrawableBinder {

  public static void applyMainColor(AppConfig config, GradientDrawable drawable) {
    drawable.setColor(AppUtils.parseColor(config.getMainAppElementsColor()));
  }
}
