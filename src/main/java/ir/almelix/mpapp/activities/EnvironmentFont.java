/*
 * Gives a TextView the typeface of the app-environment font from AppConfig, regular or bold,
 * through FontManager; all three public methods set the same typeface.
 */
package ir.almelix.mpapp.activities;

import android.widget.TextView;

import app.fonts.FontManager;
import ir.almelix.mpapp.models.AppConfig;

public final class EnvironmentFont {

    /**
     * The font name comes from getFontOfAppEnvironment, and bold picks that font's bold typeface.
     */
    public static void applyFont(AppConfig appConfig, FontManager fontProvider, boolean bold, TextView view) {
        view.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), bold));
    }

    /**
     * Does exactly what applyFont does.
     */
    public static void applyEnvironmentFont(AppConfig appConfig, FontManager fontProvider, boolean bold, TextView view) {
        applyFont(appConfig, fontProvider, bold, view);
    }

    public static void applyTypeface(AppConfig appConfig, FontManager fontProvider, boolean bold, TextView view) {
        applyFont(appConfig, fontProvider, bold, view);
    }
}
