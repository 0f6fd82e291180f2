/*
 * Sets a TextView's text colour from the configured button text colour string. applyTextColor and
 * bind only forward to applyButtonTextColor, so all three give the same result.
 */
package ir.almelix.mpapp.activities;

import android.widget.TextView;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;

public final class ButtonTextColorBinder {
  public static void applyButtonTextColor(AppConfig config, TextView view) {
    view.setTextColor(AppUtils.parseColor(config.getAppOnButtonTextColor()));
  }

  public static void applyTextColor(AppConfig config, TextView view) {
    applyButtonTextColor(config, view);
  }

  public static void bind(AppConfig config, TextView view) {
    applyButtonTextColor(config, view);
  }
}
