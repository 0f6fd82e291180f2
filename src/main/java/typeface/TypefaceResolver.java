package typeface;

import android.widget.TextView;

import app.fonts.FontManager;
import ir.almelix.mpapp.models.AppConfig;

/**
 * Sets a view's face from a font name and hands on the config's font name, so the calls can be
 * chained over a dialog's views (the result of the last one sets the face of one more view).
 */
public final class TypefaceResolver {

    public static String applyFont(FontManager fontManager, String fontName, boolean bold, TextView view, AppConfig appConfig) {
        view.setTypeface(fontManager.getTypeface(fontName, bold));
        return appConfig.getFontOfAppEnvironment();
    }

    public static String applyAndGetFont(FontManager fontManager, String fontName, boolean bold, TextView view, AppConfig appConfig) {
        return applyFont(fontManager, fontName, bold, view, appConfig);
    }

    public static String applyTo(FontManager fontManager, String fontName, boolean bold, TextView view, AppConfig appConfig) {
        return applyFont(fontManager, fontName, bold, view, appConfig);
    }

    public static String applyTypeface(FontManager fontManager, String fontName, boolean bold, TextView view, AppConfig appConfig) {
        return applyFont(fontManager, fontName, bold, view, appConfig);
    }

    public static String resolve(FontManager fontManager, String fontName, boolean bold, TextView view, AppConfig appConfig) {
        return applyFont(fontManager, fontName, bold, view, appConfig);
    }
}
