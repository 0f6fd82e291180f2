/*
 * Sets the config's app font on text views. A chainable form takes the previous face, sets the
 * bold or regular face on one view and returns it. A second form hands the whole job to
 * EnvironmentFont.applyFont and returns nothing.
 */
package styling;

import android.graphics.Typeface;
import android.widget.TextView;

import app.fonts.FontManager;
import ir.almelix.mpapp.activities.EnvironmentFont;
import ir.almelix.mpapp.models.AppConfig;

/**
 * Gives views the config's font. The five-argument form is chained over a row of views: each call
 * sets the view's face (bold or regular) and returns it for the next view.
 */
public final class FontStyler {

    /**
     * The previous argument is never read. The face comes from fontManager for the config's
     * environment font and the bold flag, so chaining only carries the result forward.
     */
    public static Typeface apply(TextView view, Typeface previous, AppConfig appConfig, FontManager fontManager, boolean bold) {
        Typeface typeface = fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), bold);
        view.setTypeface(typeface);
        return typeface;
    }

    /**
     * Same as apply with the same arguments.
     */
    public static Typeface applyStyle(TextView view, Typeface previous, AppConfig appConfig, FontManager fontManager, boolean bold) {
        return apply(view, previous, appConfig, fontManager, bold);
    }

    public static Typeface applyTypeface(TextView view, Typeface previous, AppConfig appConfig, FontManager fontManager, boolean bold) {
        return apply(view, previous, appConfig, fontManager, bold);
    }

    public static Typeface resolveTypeface(TextView view, Typeface previous, AppConfig appConfig, FontManager fontManager, boolean bold) {
        return apply(view, previous, appConfig, fontManager, bold);
    }

    /**
     * Unlike the chainable form, this returns nothing and does no work of its own.
     */
    public static void apply(AppConfig appConfig, FontManager fontManager, boolean bold, TextView view) {
        EnvironmentFont.applyFont(appConfig, fontManager, bold, view);
    }

    public static void applyFont(AppConfig appConfig, FontManager fontManager, boolean bold, TextView view) {
        EnvironmentFont.applyFont(appConfig, fontManager, bold, view);
    }
}
