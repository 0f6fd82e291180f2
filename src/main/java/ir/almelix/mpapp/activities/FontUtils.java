/*
 * Sets a text view's typeface to the font chosen in the app config, bold or regular, as supplied
 * by the font manager.
 */
package ir.almelix.mpapp.activities;

import android.widget.TextView;

import app.fonts.FontManager;
import ir.almelix.mpapp.models.AppConfig;

public final class FontUtils {

    public static void applyFont(
        AppConfig appConfig,
        FontManager fontProvider,
        boolean bold,
        TextView editText
    ) {
        editText.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), bold));
    }
}
