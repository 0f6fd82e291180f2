/*
 * Loads twelve typefaces, a regular and a bold cut for each of six font families, from the app's
 * assets once at construction, and maps family names to them. getTypeface picks by name and weight
 * and falls back to Vazir. getUserTypeface and getUserFontName first read a saved choice from the
 * default SharedPreferences key user_selected_font, and use the name passed in only when that
 * choice is empty. Building an instance reads all twelve font files, so it costs far more than a
 * lookup.
 */
package app.fonts;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

public final class FontManager {

    public final Context context;

    public final Typeface vazirRegular;
    public final Typeface vazirBold;

    public final Typeface shabnamRegular;
    public final Typeface shabnamBold;

    public final Typeface sahelRegular;
    public final Typeface sahelBold;

    public final Typeface yekanRegular;
    public final Typeface yekanBold;

    public final Typeface sansRegular;
    public final Typeface sansBold;

    public final Typeface danaRegular;
    public final Typeface danaBold;

    public FontManager(Context context) {
        vazirRegular = Typeface.createFromAsset(context.getAssets(), "fonts/vazir.ttf");
        vazirBold = Typeface.createFromAsset(context.getAssets(), "fonts/vazirb.ttf");

        shabnamRegular = Typeface.createFromAsset(context.getAssets(), "fonts/shabnam.ttf");
        shabnamBold = Typeface.createFromAsset(context.getAssets(), "fonts/shabnamb.ttf");

        sahelRegular = Typeface.createFromAsset(context.getAssets(), "fonts/sahel.ttf");
        sahelBold = Typeface.createFromAsset(context.getAssets(), "fonts/sahelb.ttf");

        yekanRegular = Typeface.createFromAsset(context.getAssets(), "fonts/yekan.ttf");
        yekanBold = Typeface.createFromAsset(context.getAssets(), "fonts/yekanb.ttf");

        sansRegular = Typeface.createFromAsset(context.getAssets(), "fonts/sans.ttf");
        sansBold = Typeface.createFromAsset(context.getAssets(), "fonts/sansb.ttf");

        danaRegular = Typeface.createFromAsset(context.getAssets(), "fonts/dana.ttf");
        danaBold = Typeface.createFromAsset(context.getAssets(), "fonts/danab.ttf");

        // The context is used only for the preference reads in getUserTypeface and
        // getUserFontName.
        this.context = context;
    }

    /**
     * Matches the exact, case-sensitive name, so "Dana" or " dana" fall to Vazir; for example
     * ("sahel", true) gives sahelBold and ("unknown", false) gives vazirRegular. A null name
     * throws NullPointerException, because a String switch calls hashCode.
     */
    public Typeface getTypeface(String fontNameFromApi, boolean isBold) {
        Typeface resultTypeface;
        // The bold switch has no "vazir" case, but its default already yields vazirBold, so both
        // branches map the six names the same way.
        if (isBold) {
            switch (fontNameFromApi) {
                case "shabnam":
                    resultTypeface = shabnamBold;
                    break;
                case "sahel":
                    resultTypeface = sahelBold;
                    break;
                case "yekan":
                    resultTypeface = yekanBold;
                    break;
                case "sans":
                    resultTypeface = sansBold;
                    break;
                case "dana":
                    resultTypeface = danaBold;
                    break;
                default:
                    resultTypeface = vazirBold;
                    break;
            }
        } else {
            switch (fontNameFromApi) {
                case "shabnam":
                    resultTypeface = shabnamRegular;
                    break;
                case "vazir":
                    resultTypeface = vazirRegular;
                    break;
                case "sahel":
                    resultTypeface = sahelRegular;
                    break;
                case "yekan":
                    resultTypeface = yekanRegular;
                    break;
                case "sans":
                    resultTypeface = sansRegular;
                    break;
                case "dana":
                    resultTypeface = danaRegular;
                    break;
                default:
                    resultTypeface = vazirRegular;
                    break;
            }
        }
        return resultTypeface;
    }

    /**
     * Preferences are read on every call, so a new user_selected_font value takes effect at the
     * next lookup without rebuilding this object.
     */
    public Typeface getUserTypeface(String fontNameFromApi, boolean isBold) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // A stored choice overrides the API font: stored "dana" with API "sahel" gives Dana. The
        // stored name is not checked, so an unknown one ends up as Vazir.
        String preferredFontByUser = sp.getString("user_selected_font", "");
        // An empty string is also the getString default, so a missing key and a stored empty value
        // both fall back to the API name.
        if (preferredFontByUser.equals("")) {
            preferredFontByUser = fontNameFromApi;
        }
        return getTypeface(preferredFontByUser, isBold);
    }


    /**
     * Uses the same choice rule as getUserTypeface but returns the name itself without checking
     * it. A stored unknown name therefore comes back as is, even though getTypeface would render
     * it as Vazir.
     */
    public String getUserFontName(String fontNameFromApi) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String preferredFontByUser = sp.getString("user_selected_font", "");
        if (preferredFontByUser.equals("")) {
            preferredFontByUser = fontNameFromApi;
        }
        return preferredFontByUser;
    }
}
