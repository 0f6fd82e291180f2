/*
 * Paints a CardView's background with the configured main elements colour. applyColor and bind
 * only forward to applyCardBackgroundColor, so every entry point gives the same colour.
 */
package ir.almelix.mpapp.activities;

import androidx.cardview.widget.CardView;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;

public final class CardColorBinder {
  public static void applyCardBackgroundColor(AppConfig config, CardView cardView) {
    // The colour string from the config is turned into a colour value by AppUtils.parseColor
    // before it is applied.
    cardView.setCardBackgroundColor(AppUtils.parseColor(config.getMainAppElementsColor()));
  }

  public static void applyColor(AppConfig config, CardView cardView) {
    applyCardBackgroundColor(config, cardView);
  }

  public static void bind(AppConfig config, CardView cardView) {
    applyCardBackgroundColor(config, cardView);
  }

  public CardColorBinder() {
  }
}
