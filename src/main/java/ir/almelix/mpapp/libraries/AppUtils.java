/*
 * Static helpers that turn raw config strings into Android values (colours, sizes, icons, prices,
 * digits) and apply them to views, screens and transitions, plus shop, quiz, subscription and
 * message arithmetic. Most names are aliases, so the work sits in a few core methods: parseColor
 * with getTextColor and getBackgroundColor for colours, parseIntOrDefault with normalizeDigits for
 * numbers read in, localizeDigits for numbers shown, getIcon for icons, and styleActionBar for
 * screen headers. Callers pass the AppConfig and the dark-theme flag on each call, because nothing
 * about the theme is stored here. The only static field that changes is the lazily built OkHttp
 * client.
 */
package ir.almelix.mpapp.libraries;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.mikepenz.iconics.Iconics;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.fonts.FontManager;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.ShippingCostObject;
import ir.almelix.mpapp.models.ShippingMethodsItem;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import ir.almelix.mpapp.models.VariableMapItem;
import okhttp3.OkHttpClient;
import session.SessionManager;
import storage.ThemePreferences;

/**
 * The app's shared helpers. Callers use several names for one helper; each extra name calls the
 * one that does the work.
 */
public final class AppUtils {

    /**
     * Built on first use by httpClient() and then kept for the life of the process, so every
     * request that goes through the accessor shares one connection pool and one set of timeouts.
     */
    private static OkHttpClient httpClient;

    /** The one HTTP client of the app's backend requests. */
    public static synchronized OkHttpClient httpClient() {
        // The accessor is synchronized, so two threads asking at once cannot each build a client;
        // the second one finds the field already set. A connection that takes over 30 s, or a
        // response that stalls 60 s between reads, fails.
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    /** The device's model, sent with requests for the user's session list. */
    public static String getDeviceName() {
        // Maker and model joined by one space, both taken as they are from android.os.Build, with
        // no trimming and no check for a model name that already starts with the maker.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String deviceName() {
        return getDeviceName();
    }

    /** A stable id of this device (Android id), sent with requests for session bookkeeping. */
    public static String getDeviceId(Context context) {
        // ANDROID_ID can come back null, and the empty string is returned in that case so request
        // builders never receive null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    public static String deviceId(Context context) {
        return getDeviceId(context);
    }

    // ---- colours ----

    /**
     * A colour from the config. "#RRGGBB", "#RRGGBBAA" (the alpha last, as the config writes
     * translucent colours) and the same without "#" are read; anything else gives transparent.
     */
    public static int parseColor(String color) {
        // An unset config key arrives as null and paints fully transparent, so the view it colours
        // disappears instead of throwing.
        if (color == null) {
            return Color.TRANSPARENT;
        }
        String hex = color.trim();
        if (hex.startsWith("#")) {
            // Blanks are trimmed before the "#" is looked for, so " #1E88E5 " still reads; only
            // one leading "#" is removed.
            hex = hex.substring(1);
        }
        try {
            if (hex.length() == 6) {
                // Six hex digits are opaque: OR-ing in 0xFF000000 sets full alpha, so "1E88E5"
                // gives 0xFF1E88E5. The work is done on a long and only cast to int at the end.
                return (int) (0xFF000000L | Long.parseLong(hex, 16));
            }
            if (hex.length() == 8) {
                long rgba = Long.parseLong(hex, 16);
                // Android packs colours as AARRGGBB while the config writes RRGGBBAA, so the low
                // byte moves to the top and the rest shifts down a byte: "FF000080" gives alpha
                // 0x80 over RGB 0xFF0000, which is 0x80FF0000, a half-transparent red.
                return (int) (((rgba & 0xFF) << 24) | (rgba >>> 8));
            }
        } catch (NumberFormatException e) {
            // Reached by characters that are not hex digits, such as "GG0000".
            return Color.TRANSPARENT;
        }
        // Any length other than six or eight, such as the short form "#FFF", also falls through to
        // transparent.
        return Color.TRANSPARENT;
    }

    public static int colorFromString(String color) {
        return parseColor(color);
    }

    public static int solidColor(String color) {
        return parseColor(color);
    }

    /** Text and icon colours on the dark theme, by emphasis level 1 (faint) to 5 (full). */
    private static final int[] DARK_TEXT = {0x61FFFFFF, 0x80FFFFFF, 0xB3FFFFFF, 0xDEFFFFFF, 0xFFFFFFFF};

    /** Surface colours on the dark theme, by level 1 (raised, lightest) to 5 (page, darkest). */
    private static final int[] DARK_SURFACE = {0xFF3A3A3A, 0xFF2E2E2E, 0xFF262626, 0xFF1E1E1E, 0xFF121212};

    private static int level(int level) {
        // Clamps before converting to an index, so 0 or a negative level acts like 1 and 9 acts
        // like 5; DARK_TEXT and DARK_SURFACE can never be read out of bounds.
        return Math.max(1, Math.min(5, level)) - 1;
    }

    /**
     * A text or icon colour: the config colour on the light theme; on the dark theme a light
     * shade whose strength follows the level (5 for headers and main text, 2 for hints).
     */
    public static int getTextColor(int level, Context context, String color, boolean darkTheme) {
        if (darkTheme) {
            // On the dark theme the config colour plays no part: level 5 gives opaque white, level
            // 2 white at alpha 0x80 and level 1 white at alpha 0x61.
            return DARK_TEXT[level(level)];
        }
        // On the light theme the level has no effect and the config colour is read as it stands.
        return parseColor(color);
    }

    public static int adjustColor(int level, Context context, String color, boolean darkTheme) {
        return getTextColor(level, context, color, darkTheme);
    }

    public static int adjustColorForTheme(int level, Context context, String color, boolean darkTheme) {
        return getTextColor(level, context, color, darkTheme);
    }

    public static int getAdaptiveColor(int level, Context context, String color, boolean darkTheme) {
        return getTextColor(level, context, color, darkTheme);
    }

    /**
     * Same arguments as getTextColor; the many names in this group differ only in what callers
     * call them.
     */
    public static int getColor(int level, Context context, String color, boolean darkTheme) {
        return getTextColor(level, context, color, darkTheme);
    }

    public static int getColorFromConfig(int level, Context context, String color, boolean darkTheme) {
        return getTextColor(level, context, color, darkTheme);
    }

    public static int getEnvironmentColor(int level, Context context, String color, boolean darkTheme) {
        return getTextColor(level, context, color, darkTheme);
    }

    public static int getThemeColor(int level, Context context, String color, boolean darkTheme) {
        return getTextColor(level, context, color, darkTheme);
    }

    public static int getThemedColor(int level, Context context, String color, boolean darkTheme) {
        return getTextColor(level, context, color, darkTheme);
    }

    public static int getThemedTextColor(int level, Context context, String color, boolean darkTheme) {
        return getTextColor(level, context, color, darkTheme);
    }

    /**
     * Takes the level first and returns a text colour; the resolveColor overload that takes the
     * AppConfig first returns a background colour instead.
     */
    public static int resolveColor(int level, Context context, String color, boolean darkTheme) {
        return getTextColor(level, context, color, darkTheme);
    }

    public static int resolveForegroundColor(int level, Context context, String color, boolean darkTheme) {
        return getTextColor(level, context, color, darkTheme);
    }

    public static int resolveTextColor(int level, Context context, String color, boolean darkTheme) {
        return getTextColor(level, context, color, darkTheme);
    }

    public static int resolveThemeColor(int level, Context context, String color, boolean darkTheme) {
        return getTextColor(level, context, color, darkTheme);
    }

    public static int resolveThemedColor(int level, Context context, String color, boolean darkTheme) {
        return getTextColor(level, context, color, darkTheme);
    }

    public static int textColor(int level, Context context, String color, boolean darkTheme) {
        return getTextColor(level, context, color, darkTheme);
    }

    public static int themedColor(int level, Context context, String color, boolean darkTheme) {
        return getTextColor(level, context, color, darkTheme);
    }

    public static int themeColor(int level, Context context, String color, boolean darkTheme) {
        return getTextColor(level, context, color, darkTheme);
    }

    /**
     * A background colour: the config colour on the light theme; on the dark theme a grey whose
     * depth follows the level (5 for page backgrounds, 3 for boxes and fields, 1 for strokes).
     */
    public static int getBackgroundColor(AppConfig appConfig, Context context, boolean darkTheme, String color, int level) {
        if (darkTheme) {
            // Here a higher level means a darker grey (5 gives 0xFF121212, 1 gives 0xFF3A3A3A),
            // the reverse of the text levels, where a higher level means a stronger white.
            return DARK_SURFACE[level(level)];
        }
        return parseColor(color);
    }

    public static int adjustFieldColor(AppConfig appConfig, Context context, boolean darkTheme, String color, int level) {
        return getBackgroundColor(appConfig, context, darkTheme, color, level);
    }

    public static int backgroundColor(AppConfig appConfig, Context context, boolean darkTheme, String color, int level) {
        return getBackgroundColor(appConfig, context, darkTheme, color, level);
    }

    public static int getBoxColor(AppConfig appConfig, Context context, boolean darkTheme, String color, int level) {
        return getBackgroundColor(appConfig, context, darkTheme, color, level);
    }

    public static int getConfigColor(AppConfig appConfig, Context context, boolean darkTheme, String color, int level) {
        return getBackgroundColor(appConfig, context, darkTheme, color, level);
    }

    /**
     * This getThemedColor overload, with the AppConfig first, is a background colour; the overload
     * with the level first is a text colour.
     */
    public static int getThemedColor(AppConfig appConfig, Context context, boolean darkTheme, String color, int level) {
        return getBackgroundColor(appConfig, context, darkTheme, color, level);
    }

    public static int getThemedFieldColor(AppConfig appConfig, Context context, boolean darkTheme, String color, int level) {
        return getBackgroundColor(appConfig, context, darkTheme, color, level);
    }

    public static int getTintedColor(AppConfig appConfig, Context context, boolean darkTheme, String color, int level) {
        return getBackgroundColor(appConfig, context, darkTheme, color, level);
    }

    public static int resolveBackground(AppConfig appConfig, Context context, boolean darkTheme, String color, int level) {
        return getBackgroundColor(appConfig, context, darkTheme, color, level);
    }

    public static int resolveBackgroundColor(AppConfig appConfig, Context context, boolean darkTheme, String color, int level) {
        return getBackgroundColor(appConfig, context, darkTheme, color, level);
    }

    public static int resolveBoxColor(AppConfig appConfig, Context context, boolean darkTheme, String color, int level) {
        return getBackgroundColor(appConfig, context, darkTheme, color, level);
    }

    /**
     * A background colour, unlike the resolveColor overload that takes the level first.
     */
    public static int resolveColor(AppConfig appConfig, Context context, boolean darkTheme, String color, int level) {
        return getBackgroundColor(appConfig, context, darkTheme, color, level);
    }

    public static int resolveThemeColor(AppConfig appConfig, Context context, boolean darkTheme, String color, int level) {
        return getBackgroundColor(appConfig, context, darkTheme, color, level);
    }

    public static int themedBackgroundColor(AppConfig appConfig, Context context, boolean darkTheme, String color, int level) {
        return getBackgroundColor(appConfig, context, darkTheme, color, level);
    }

    /** The rounded background of the app's dialogs. */
    public static Drawable getDialogBackground(Context context, AppConfig appConfig, boolean darkTheme) {
        GradientDrawable drawable = new GradientDrawable();
        // The radius is read from the config in dp, with 10 when it is missing or unreadable; "16"
        // on a density 3 screen gives 48 px.
        drawable.setCornerRadius(dpToPx(parseIntOrDefault(10, appConfig.getDialogCornerRadius())));
        // Level 4 means every dialog on the dark theme is 0xFF1E1E1E, whatever the config's dialog
        // background says.
        drawable.setColor(getBackgroundColor(appConfig, context, darkTheme, appConfig.getAppEnvironmentBackgroundOfDialogs(), 4));
        return drawable;
    }

    public static Drawable createDialogBackground(Context context, AppConfig appConfig, boolean darkTheme) {
        return getDialogBackground(context, appConfig, darkTheme);
    }

    public static Drawable dialogBackground(Context context, AppConfig appConfig, boolean darkTheme) {
        return getDialogBackground(context, appConfig, darkTheme);
    }

    /** The theme of a dialog of the configured type ("bottom" is a bottom sheet). */
    public static int getDialogTheme(String dialogType, boolean darkTheme) {
        // Only the exact lower-case text "bottom" picks the bottom-sheet styles; null or any other
        // value gives the normal dialog style.
        if ("bottom".equals(dialogType)) {
            return darkTheme ? R.style.BottomDialogDark : R.style.BottomDialog;
        }
        return darkTheme ? R.style.NormalDialogDark : R.style.NormalDialog;
    }

    public static int dialogTheme(String dialogType, boolean darkTheme) {
        return getDialogTheme(dialogType, darkTheme);
    }

    public static int dialogThemeFor(String dialogType, boolean darkTheme) {
        return getDialogTheme(dialogType, darkTheme);
    }

    public static int getDialogStyle(String dialogType, boolean darkTheme) {
        return getDialogTheme(dialogType, darkTheme);
    }

    /** Colours a switch's thumb and track with the given colour when on, grey when off. */
    public static void tintSwitch(Context context, CompoundButton button, boolean checked, String color) {
        int on = parseColor(color);
        int thumb = checked ? on : 0xFFECECEC;
        // The track keeps the on colour's RGB but has its alpha forced to 0x80, so 0xFF1E88E5
        // becomes 0x801E88E5; the off state uses fixed light and mid greys that do not depend on
        // the config.
        int track = checked ? (on & 0x00FFFFFF) | 0x80000000 : 0xFFB0B0B0;
        // Only SwitchCompat has separate thumb and track tints. Check boxes and radio buttons get
        // a single button tint: the on colour, or grey 0xFF9E9E9E when unchecked.
        if (button instanceof SwitchCompat) {
            ((SwitchCompat) button).setThumbTintList(ColorStateList.valueOf(thumb));
            ((SwitchCompat) button).setTrackTintList(ColorStateList.valueOf(track));
        } else {
            CompoundButtonCompat.setButtonTintList(button, ColorStateList.valueOf(checked ? on : 0xFF9E9E9E));
        }
    }

    public static void applySwitchColor(Context context, CompoundButton button, boolean checked, String color) {
        tintSwitch(context, button, checked, color);
    }

    /** Marks the given occurrences of the query (any case) in the text view with the colour. */
    public static void highlightText(String color, TextView textView, String query) {
        String text = textView.getText().toString();
        // A null or blank query returns before anything is set, so the view keeps its current text
        // and any earlier highlight.
        if (query == null || query.trim().isEmpty()) {
            return;
        }
        // Built from the plain string, so spans from an earlier call are dropped and repeated
        // searches never stack their highlights.
        SpannableString spannable = new SpannableString(text);
        String lower = text.toLowerCase(Locale.ROOT);
        // Both sides are lower-cased with Locale.ROOT for a case-insensitive match; the query is
        // trimmed at its ends, but blanks inside it must match.
        String needle = query.trim().toLowerCase(Locale.ROOT);
        int from = lower.indexOf(needle);
        while (from >= 0) {
            // A new span object is needed for each match, because setting one span object again
            // moves it instead of adding a second mark.
            spannable.setSpan(new BackgroundColorSpan(parseColor(color)), from, from + needle.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts at the end of the match just found, so matches do not
            // overlap: "aa" in "aaa" marks only the first two letters.
            from = lower.indexOf(needle, from + needle.length());
        }
        textView.setText(spannable);
    }

    // ---- sizes ----

    public static int dpToPx(int dp) {
        // Uses the system density, not the context's; 10 dp at density 2.75 gives 27.5, which
        // rounds to 28 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }

    public static int toPixels(int dp) {
        return dpToPx(dp);
    }

    /** A dp value written as text (such as the card radius) in pixels. */
    public static int toPx(String dp) {
        // "12" becomes 12 dp converted to pixels; an unreadable value gives 0 px.
        return dpToPx(toInt(dp));
    }

    public static float cardRadius(String dp) {
        return toPx(dp);
    }

    /** A radius in dp from the config; 0 when unset. */
    public static int parseRadius(String radius) {
        // Returns dp, not pixels; the value still needs dpToPx before it can be used as a view
        // size.
        return toInt(radius);
    }

    public static int parseDimension(String value) {
        return toInt(value);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * A configured height in dp, designed for a 360 dp wide screen, scaled to this screen's width.
     */
    public static int scaledHeight(Context context, int height) {
        float widthDp = context.getResources().getDisplayMetrics().widthPixels
                / context.getResources().getDisplayMetrics().density;
        // The width is first turned into dp and then compared with 360: on a 411 dp wide screen,
        // 200 becomes round(200 × 411 / 360) = round(228.3) = 228, and on a 360 dp screen the
        // value is unchanged.
        return Math.round(height * widthDp / 360f);
    }

    public static int scaleHeight(Context context, int height) {
        return scaledHeight(context, height);
    }

    public static int resolveHeight(Context context, int height) {
        return scaledHeight(context, height);
    }

    public static int getImageHeight(Context context, int height) {
        return scaledHeight(context, height);
    }

    /** A size from the config, or the default when unset. */
    public static int imageSize(int defaultSize, String size) {
        // imageSize(120, "") gives 120 and imageSize(120, "90") gives 90; Persian digits are read
        // as well.
        return parseIntOrDefault(defaultSize, size);
    }

    public static int getColumnWidth(int defaultWidth, String width) {
        return parseIntOrDefault(defaultWidth, width);
    }

    /** A line count from the config, at least the given minimum. */
    public static int clampMaxLines(int minimum, String maxLines) {
        // An unreadable value and a value below the minimum both give the minimum: (2, "1") gives
        // 2, (2, "x") gives 2, and (2, "5") gives 5.
        return Math.max(minimum, parseIntOrDefault(minimum, maxLines));
    }

    /** How many columns of the given width in dp fit across the screen (at least one). */
    public static int getGridColumnCount(Context context, int columnWidthDp) {
        float widthDp = context.getResources().getDisplayMetrics().widthPixels
                / context.getResources().getDisplayMetrics().density;
        // Stops a division by zero or by a negative width from deciding the column count.
        if (columnWidthDp <= 0) {
            return 1;
        }
        // The fraction is dropped, then raised to at least one: 411 dp / 120 = 3.4 gives 3
        // columns, and 100 dp / 120 gives 0, which becomes 1.
        return Math.max(1, (int) (widthDp / columnWidthDp));
    }

    public static int getGridSpanCount(Context context, int columnWidthDp) {
        return getGridColumnCount(context, columnWidthDp);
    }

    // ---- numbers ----

    /** The whole number in the text (Persian digits read too), or 0. */
    public static int toInt(String value) {
        // The empty string gives 0 too, because Integer.parseInt rejects it.
        return parseIntOrDefault(0, value);
    }

    public static int parseInt(String value) {
        return toInt(value);
    }

    public static int parseIntOrZero(String value) {
        return toInt(value);
    }

    public static int parseNumber(String value) {
        return toInt(value);
    }

    public static int toNumber(String value) {
        return toInt(value);
    }

    public static int parseId(String value) {
        return toInt(value);
    }

    public static int parsePrice(String value) {
        return toInt(value);
    }

    public static int parseSubId(String value) {
        return toInt(value);
    }

    public static int parseWalletBalance(String value) {
        return toInt(value);
    }

    /** The whole number in the text (Persian digits read too), or the default. */
    public static int parseIntOrDefault(int defaultValue, String value) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // The text is trimmed, then its digits mapped, then parsed: "۴۲" becomes "42" and
            // gives 42. Integer.parseInt accepts a leading "+" or "-", but it rejects "1,000",
            // "12.5" and anything past 2147483647, and those give the default.
            return Integer.parseInt(normalizeDigits(value.trim()));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseIntOr(int defaultValue, String value) {
        return parseIntOrDefault(defaultValue, value);
    }

    public static int toIntOrDefault(int defaultValue, String value) {
        return parseIntOrDefault(defaultValue, value);
    }

    public static int valueOrDefault(int defaultValue, String value) {
        return parseIntOrDefault(defaultValue, value);
    }

    public static boolean isNumeric(String value) {
        if (value == null) {
            return false;
        }
        try {
            // Accepts exactly what parseIntOrDefault parses, so when this is true toInt gives the
            // parsed number and not the fallback 0; "-3" counts as numeric.
            Integer.parseInt(normalizeDigits(value.trim()));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isInteger(String value) {
        return isNumeric(value);
    }

    public static boolean isValidId(String value) {
        return isNumeric(value);
    }

    public static boolean isValidNumber(String value) {
        return isNumeric(value);
    }

    /** A random whole number from min to max, both included. */
    public static int randomInt(int min, int max) {
        // The bound is the number of possible values: (1, 6) calls nextInt(6), which gives 0 to 5,
        // so the result is 1 to 6. If max is below min the bound is not positive and nextInt
        // throws IllegalArgumentException. Each call makes its own Random.
        return min + new Random().nextInt(max - min + 1);
    }

    /** How many percent the reduced price is below the price. */
    public static int calculateDiscountPercent(int price, int priceOff) {
        // A zero or unreadable price gives 0 instead of dividing by zero.
        if (price <= 0) {
            return 0;
        }
        // Integer division truncates: 250000 reduced to 200000 gives 20, and 300 reduced to 200
        // gives 33 (33.3). A reduced price above the price gives a negative percent.
        return (price - priceOff) * 100 / price;
    }

    public static int calculatePercent(int price, int priceOff) {
        return calculateDiscountPercent(price, priceOff);
    }

    // ---- numbers and texts as shown ----

    /** ASCII digits as Persian digits when the app is laid out right to left. */
    public static String localizeDigits(AppConfig appConfig, String text) {
        if (text == null) {
            return "";
        }
        // Only a layout direction of exactly "rtl" converts digits; a null config leaves the text
        // as it is.
        if (appConfig == null || !"rtl".equals(appConfig.getAppLayoutsDirection())) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // Each ASCII digit d becomes U+06F0 plus d, so '7' becomes U+06F7. Commas, colons,
            // minus signs and letters pass through, so "1,250" keeps its comma.
            out.append(c >= '0' && c <= '9' ? (char) ('\u06F0' + (c - '0')) : c);
        }
        return out.toString();
    }

    public static String formatNumber(AppConfig appConfig, String text) {
        return localizeDigits(appConfig, text);
    }

    public static String formatNumber(AppConfig appConfig, int number) {
        return localizeDigits(appConfig, String.valueOf(number));
    }

    public static String formatNumber(AppConfig appConfig, Integer number) {
        return localizeDigits(appConfig, String.valueOf(number));
    }

    /** Two digits, for minutes and seconds. */
    public static String formatNumber(int number) {
        // Unlike the overloads that take a config, this one pads to two digits and never maps them
        // to Persian digits.
        return twoDigits(number);
    }

    public static String formatNumbers(AppConfig appConfig, String text) {
        return localizeDigits(appConfig, text);
    }

    public static String formatDigits(AppConfig appConfig, String text) {
        return localizeDigits(appConfig, text);
    }

    public static String formatText(AppConfig appConfig, String text) {
        return localizeDigits(appConfig, text);
    }

    public static String formatMessage(AppConfig appConfig, String text) {
        return localizeDigits(appConfig, text);
    }

    public static String formatTitle(AppConfig appConfig, String text) {
        return localizeDigits(appConfig, text);
    }

    public static String formatPhone(AppConfig appConfig, String text) {
        return localizeDigits(appConfig, text);
    }

    public static String formatDate(AppConfig appConfig, String text) {
        return localizeDigits(appConfig, text);
    }

    public static String formatTimer(AppConfig appConfig, String text) {
        return localizeDigits(appConfig, text);
    }

    public static String localize(AppConfig appConfig, String text) {
        return localizeDigits(appConfig, text);
    }

    public static String localizeText(AppConfig appConfig, String text) {
        return localizeDigits(appConfig, text);
    }

    public static String localizeTitle(AppConfig appConfig, String text) {
        return localizeDigits(appConfig, text);
    }

    public static String styleText(AppConfig appConfig, String text) {
        return localizeDigits(appConfig, text);
    }

    public static String localizeNumber(AppConfig appConfig, int number) {
        return formatNumber(appConfig, number);
    }

    public static String formatCount(AppConfig appConfig, int number) {
        return formatNumber(appConfig, number);
    }

    public static String formatCounter(AppConfig appConfig, int number) {
        return formatNumber(appConfig, number);
    }

    public static String formatId(AppConfig appConfig, int number) {
        return formatNumber(appConfig, number);
    }

    public static String formatTicketId(AppConfig appConfig, int number) {
        return formatNumber(appConfig, number);
    }

    public static String formatQuantity(AppConfig appConfig, int number) {
        return formatNumber(appConfig, number);
    }

    public static String formatSize(AppConfig appConfig, int number) {
        return formatNumber(appConfig, number);
    }

    public static String getOptionLabel(AppConfig appConfig, int number) {
        return formatNumber(appConfig, number);
    }

    public static String getOptionLabel(AppConfig appConfig, Integer number) {
        return formatNumber(appConfig, number);
    }

    public static String getFontSizeLabel(AppConfig appConfig, int size) {
        return formatNumber(appConfig, size);
    }

    /** An amount with thousands separators, e.g. "250000" gives "250,000". */
    public static String formatPrice(String amount) {
        // Locale.US fixes comma grouping and ASCII digits whatever the device locale is, so
        // localizeDigits later finds digits it can map. "250000" gives "250,000", and an
        // unreadable amount gives "0".
        return String.format(Locale.US, "%,d", (long) toInt(amount));
    }

    public static String formatPrice(AppConfig appConfig, int amount) {
        // 1234567 on an rtl layout gives "1,234,567" with each digit mapped and the commas left as
        // they are.
        return localizeDigits(appConfig, String.format(Locale.US, "%,d", amount));
    }

    public static String formatPrice(AppConfig appConfig, String amount) {
        return localizeDigits(appConfig, formatPrice(amount));
    }

    public static String formatPriceText(AppConfig appConfig, String amount) {
        return formatPrice(appConfig, amount);
    }

    public static String formatBalance(AppConfig appConfig, int amount) {
        return formatPrice(appConfig, amount);
    }

    public static String formatZeroPrice(AppConfig appConfig, int amount) {
        return formatPrice(appConfig, amount);
    }

    public static String twoDigits(int number) {
        // Pads only up to two: 7 gives "07", 12 stays "12", 123 stays "123".
        return String.format(Locale.US, "%02d", number);
    }

    /** Minutes and seconds as "mm:ss". */
    public static String formatTimer(int minutes, int seconds) {
        // Not localized: 4 and 9 give "04:09".
        return twoDigits(minutes) + ":" + twoDigits(seconds);
    }

    /** Time left as "hh : mm : ss" (hours may pass 24). */
    public static String formatCountdown(AppConfig appConfig, long millis) {
        long seconds = Math.max(0, millis / 1000);
        // Whole seconds first, negatives clamped to 0; 3 723 000 ms is 3723 s, which gives "01 :
        // 02 : 03". Hours are not wrapped, so 360 000 000 ms gives "100 : 00 : 00".
        return localizeDigits(appConfig, String.format(Locale.US, "%02d : %02d : %02d",
                seconds / 3600, (seconds / 60) % 60, seconds % 60));
    }

    /** Megabytes with two decimals. */
    public static String formatMegabytes(double megabytes) {
        // Locale.US keeps "." as the decimal mark on every device: 2.5 gives "2.50".
        return String.format(Locale.US, "%.2f", megabytes);
    }

    /** Milliseconds until a deadline written "yyyy-MM-dd HH:mm:ss" (0 when past or unreadable). */
    public static long getDeadlineMillis(String deadline) {
        if (deadline == null) {
            return 0;
        }
        try {
            // The date is read in the device's default time zone. A value without its time part
            // fails to parse and ends in the catch, giving 0.
            long at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(deadline.trim()).getTime();
            // A deadline already passed gives 0 instead of a negative time.
            return Math.max(0, at - System.currentTimeMillis());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long millisUntil(String deadline) {
        return getDeadlineMillis(deadline);
    }

    public static long parseDeadlineMillis(String deadline) {
        return getDeadlineMillis(deadline);
    }

    /** The display name of a bundled font. */
    public static String getFontLabel(AppText appText, String fontName) {
        if (fontName == null || fontName.isEmpty()) {
            return "";
        }
        // Only the first letter is upper-cased and the rest is left as it is: "vazir" gives
        // "Vazir".
        return Character.toUpperCase(fontName.charAt(0)) + fontName.substring(1);
    }

    /** The universal grade: the percent in the app's digits, e.g. "87 %". */
    public static String getUniversalGrade(AppConfig appConfig, int percent) {
        // The number goes through formatNumber, so 87 on an rtl layout shows Persian digits before
        // " %".
        return formatNumber(appConfig, percent) + " %";
    }

    // ---- texts typed by the user ----

    /** ASCII digits for Persian and Arabic-Indic ones. */
    public static String normalizeDigits(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // Covers two digit sets, U+06F0 to U+06F9 and U+0660 to U+0669, each mapped by its
            // offset onto '0' to '9'. Every other character is kept, so this never rejects input;
            // parsing decides validity later.
            if (c >= '\u06F0' && c <= '\u06F9') {
                out.append((char) ('0' + (c - '\u06F0')));
            } else if (c >= '\u0660' && c <= '\u0669') {
                out.append((char) ('0' + (c - '\u0660')));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** A mobile number as "09xxxxxxxxx": digits only, a +98/0098/98 prefix turned into 0. */
    public static String normalizePhone(String phone) {
        // Non-digits are dropped after the digits are mapped, so "+98 912 345 6789" becomes
        // "989123456789".
        String digits = normalizeDigits(phone == null ? "" : phone).replaceAll("[^0-9]", "");
        // Checked in this order: "0098" at any length; "98" only at exactly 12 digits; and a bare
        // 10-digit number starting with 9. "989123456789" and "9123456789" both give
        // "09123456789". Any other shape comes back as plain digits, for the pattern check to
        // reject.
        if (digits.startsWith("0098")) {
            digits = "0" + digits.substring(4);
        } else if (digits.startsWith("98") && digits.length() == 12) {
            digits = "0" + digits.substring(2);
        } else if (digits.length() == 10 && digits.startsWith("9")) {
            digits = "0" + digits;
        }
        return digits;
    }

    public static String normalizePhoneNumber(String phone) {
        return normalizePhone(phone);
    }

    /** Whether the field holds a mobile number (09 and nine more digits). */
    public static boolean isValidPhone(EditText field) {
        // The pattern needs exactly 11 digits, so anything normalizePhone could not reduce to 09
        // plus nine digits fails.
        return normalizePhone(field.getText().toString()).matches("09[0-9]{9}");
    }

    /** "email" for an address with "@", "phone" for a mobile number, else "username". */
    public static String getIdentityType(String value) {
        String v = value == null ? "" : value.trim();
        // The "@" test comes first, so any text that holds "@" is taken as an email address.
        if (v.contains("@")) {
            return "email";
        }
        // Since normalizePhone runs first, Persian digits and a +98 prefix are still recognized as
        // a phone number.
        if (normalizePhone(v).matches("09[0-9]{9}")) {
            return "phone";
        }
        return "username";
    }

    public static String getIdentifierType(String value) {
        return getIdentityType(value);
    }

    public static String detectValueType(String value) {
        return getIdentityType(value);
    }

    /** Whether the field holds more than blanks. */
    public static boolean hasText(EditText field) {
        // A field holding only blanks counts as empty.
        return !field.getText().toString().trim().isEmpty();
    }

    public static boolean isFilled(EditText field) {
        return hasText(field);
    }

    public static boolean isNotEmpty(EditText field) {
        return hasText(field);
    }

    public static boolean isValidOtp(String otp) {
        return otp != null && !otp.trim().isEmpty();
    }

    /** Turns a form and everything in it on or off. */
    public static void setEnabledRecursively(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The parent is set first, then each child depth first. Turning a form back on
                // also turns on any child that had been disabled for another reason.
                setEnabledRecursively(group.getChildAt(i), enabled);
            }
        }
    }

    public static void setInputEnabled(View view, boolean enabled) {
        setEnabledRecursively(view, enabled);
    }

    public static void uncheckAll(Collection<? extends CompoundButton> buttons) {
        for (CompoundButton button : buttons) {
            button.setChecked(false);
        }
    }

    public static void clearChecked(Collection<? extends CompoundButton> buttons) {
        uncheckAll(buttons);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With no focused view, the decor view's window token still identifies the window, so
            // the keyboard can be hidden anyway.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and then there is no keyboard to hide.
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static int countOccurrences(String text, String part) {
        // An empty part must be refused: indexOf("") finds position 0 again and again, so the loop
        // would never end.
        if (text == null || part == null || part.isEmpty()) {
            return 0;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        String needle = part.toLowerCase(Locale.ROOT);
        int count = 0;
        // Case-insensitive and without overlap, like highlightText, except that the part is not
        // trimmed here: "ana" in "banana" matches at 1, the next search starts at 4 and finds
        // nothing, so the count is 1.
        for (int at = lower.indexOf(needle); at >= 0; at = lower.indexOf(needle, at + needle.length())) {
            count++;
        }
        return count;
    }

    // ---- messages ----

    /** A snackbar on the given view; type 0 is an error, 1 a success, -1 plain. */
    public static void showMessage(int type, AppConfig appConfig, Context context, View anchor, String text) {
        // Snackbar.make needs text, so null is shown as an empty message.
        Snackbar snackbar = Snackbar.make(anchor, text == null ? "" : text, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        // Type 0 paints a fixed red and type 1 a fixed green; any other type keeps the Snackbar's
        // own background.
        if (type == 0) {
            view.setBackgroundColor(0xFFC62828);
        } else if (type == 1) {
            view.setBackgroundColor(0xFF2E7D32);
        }
        if (appConfig != null && "rtl".equals(appConfig.getAppLayoutsDirection())) {
            // On an rtl layout the snackbar's content is laid out from the right as well.
            view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        snackbar.show();
    }

    /**
     * Type -1 means the plain style; the wait, info and snackbar variants below all map to a type
     * in the same way.
     */
    public static void showMessage(AppConfig appConfig, Context context, View anchor, String text) {
        showMessage(-1, appConfig, context, anchor, text);
    }

    public static void showSnackbar(AppConfig appConfig, Context context, View anchor, String text) {
        showMessage(-1, appConfig, context, anchor, text);
    }

    public static void showSnackbar(int type, AppConfig appConfig, Context context, View anchor, String text) {
        showMessage(type, appConfig, context, anchor, text);
    }

    public static void showWaitMessage(AppConfig appConfig, Context context, View anchor, String text) {
        showMessage(-1, appConfig, context, anchor, text);
    }

    public static void showInfoSnackbar(AppConfig appConfig, Context context, View anchor, String text) {
        showMessage(-1, appConfig, context, anchor, text);
    }

    public static void showSnackbarError(AppConfig appConfig, Context context, View anchor, String text) {
        showMessage(0, appConfig, context, anchor, text);
    }

    /**
     * Despite the shared name, this showError is a red snackbar on a view, while the overload that
     * takes only a context and text shows a toast.
     */
    public static void showError(AppConfig appConfig, Context context, View anchor, String text) {
        showMessage(0, appConfig, context, anchor, text);
    }

    public static void showTypedMessage(int type, AppConfig appConfig, Context context, View anchor, String text) {
        showMessage(type, appConfig, context, anchor, text);
    }

    public static void showTypedSnackbar(int type, AppConfig appConfig, Context context, View anchor, String text) {
        showMessage(type, appConfig, context, anchor, text);
    }

    public static void showResultMessage(int type, AppConfig appConfig, Context context, View anchor, String text) {
        showMessage(type, appConfig, context, anchor, text);
    }

    public static void showStatusMessage(int type, AppConfig appConfig, Context context, View anchor, String text) {
        showMessage(type, appConfig, context, anchor, text);
    }

    public static void showStyledSnackbar(int type, AppConfig appConfig, Context context, View anchor, String text) {
        showMessage(type, appConfig, context, anchor, text);
    }

    /** A toast. */
    public static void showToast(Context context, String text) {
        // Always the long duration.
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Not the snackbar showMessage: with only a context and text this one shows a toast.
     */
    public static void showMessage(Context context, String text) {
        showToast(context, text);
    }

    public static void showError(Context context, String text) {
        showToast(context, text);
    }

    public static void showErrorMessage(Context context, String text) {
        showToast(context, text);
    }

    public static void showErrorToast(Context context, String text) {
        showToast(context, text);
    }

    /** A developer note in the log. */
    public static void logDebug(Context context, String text) {
        // Logged under the fixed tag "mpapp" at debug level; nothing is shown to the user.
        Log.d("mpapp", text);
    }

    public static void showDebugMessage(Context context, String text) {
        logDebug(context, text);
    }

    // ---- icons ----

    /**
     * The icon of a config icon code: "mdi-name" and plain "name" are Community Material icons,
     * "pho-name" Phosphor ones.
     */
    public static IconicsDrawable getIcon(String code) {
        // Underscores become hyphens first, so "mdi_home" becomes "mdi-home"; null becomes the
        // empty code.
        String key = code == null ? "" : code.trim().replace('_', '-');
        // "mdi-home" is rewritten to "cmd-home"; codes already starting with "cmd-" or "pho-" stay
        // as they are; anything else gets "cmd-" in front, so "home" becomes "cmd-home" and an
        // empty code becomes "cmd-".
        if (key.startsWith("mdi-")) {
            key = "cmd-" + key.substring(4);
        } else if (!key.startsWith("cmd-") && !key.startsWith("pho-")) {
            key = "cmd-" + key;
        }
        // Uses the application context that Iconics holds, so callers need no context; the key's
        // prefix picks which registered icon font draws it.
        return new IconicsDrawable(Iconics.getApplicationContext(), key);
    }

    public static IconicsDrawable availableIconFromCode(String code) {
        return getIcon(code);
    }

    public static IconicsDrawable getAvailableIcon(String code) {
        return getIcon(code);
    }

    public static IconicsDrawable getIconByName(String code) {
        return getIcon(code);
    }

    public static IconicsDrawable getIconFromCode(String code) {
        return getIcon(code);
    }

    public static IconicsDrawable getIconFromName(String code) {
        return getIcon(code);
    }

    public static IconicsDrawable icon(String code) {
        return getIcon(code);
    }

    public static IconicsDrawable iconDrawableFromCode(String code) {
        return getIcon(code);
    }

    public static IconicsDrawable iconFor(String code) {
        return getIcon(code);
    }

    public static IconicsDrawable iconFromCode(String code) {
        return getIcon(code);
    }

    public static IconicsDrawable loadIcon(String code) {
        return getIcon(code);
    }

    public static IconicsDrawable parseIcon(String code) {
        return getIcon(code);
    }

    public static IconicsDrawable toIcon(String code) {
        return getIcon(code);
    }

    /** The image of the configured currency symbol. */
    public static int getCurrencyIconRes(String currencySymbol) {
        // Trimmed and lower-cased, so " USD " finds the dollar image; null, empty and any unknown
        // symbol fall to the toman image.
        String symbol = currencySymbol == null ? "" : currencySymbol.trim().toLowerCase(Locale.ROOT);
        switch (symbol) {
            case "rial":
                return R.drawable.currency_rial;
            case "dollar":
            case "usd":
                return R.drawable.currency_dollar;
            default:
                return R.drawable.currency_toman;
        }
    }

    public static int currencyIconRes(String currencySymbol) {
        return getCurrencyIconRes(currencySymbol);
    }

    public static int getCurrencyIcon(String currencySymbol) {
        return getCurrencyIconRes(currencySymbol);
    }

    public static int getCurrencySymbolRes(String currencySymbol) {
        return getCurrencyIconRes(currencySymbol);
    }

    // ---- images ----

    /** Glide options for the config's image caching ("1" keeps images on disk and in memory). */
    public static RequestOptions getCacheStrategy(Context context, String imageCaching) {
        // Only "1" turns caching on; any other value, null included, skips both the disk and
        // memory caches, so each load fetches the image again.
        if ("1".equals(imageCaching)) {
            return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
    }

    public static RequestOptions cacheRequestOptions(Context context, String imageCaching) {
        return getCacheStrategy(context, imageCaching);
    }

    public static RequestOptions getImageRequestOptions(Context context, String imageCaching) {
        return getCacheStrategy(context, imageCaching);
    }

    /** Loads an image URL into the view, with the theme's placeholder colour. */
    public static void loadImage(Context context, String url, ImageView imageView, AppConfig appConfig, boolean darkTheme) {
        // The placeholder is a colour resource shown until the image arrives, darker or lighter to
        // match the theme.
        int placeholder = darkTheme ? R.color.img_placeholder_for_dark_theme : R.color.img_placeholder_for_light_theme;
        // Glide.with ties the request to the lifecycle of the context. appConfig must not be null,
        // because its caching flag is read for every load.
        Glide.with(context).load(url)
                .apply(getCacheStrategy(context, appConfig.getImageCaching()))
                .placeholder(placeholder)
                .into(imageView);
    }

    public static void loadHeaderImage(Context context, String url, ImageView imageView, AppConfig appConfig, boolean darkTheme) {
        loadImage(context, url, imageView, appConfig, darkTheme);
    }

    public static void loadProductImage(Context context, String url, ImageView imageView, AppConfig appConfig, boolean darkTheme) {
        loadImage(context, url, imageView, appConfig, darkTheme);
    }

    public static void loadShippingLogo(Context context, String url, ImageView imageView, AppConfig appConfig, boolean darkTheme) {
        loadImage(context, url, imageView, appConfig, darkTheme);
    }

    /** Loads an animated GIF URL into the view. */
    public static void loadGif(Context context, String url, ImageView imageView, AppConfig appConfig, boolean darkTheme) {
        int placeholder = darkTheme ? R.color.img_placeholder_for_dark_theme : R.color.img_placeholder_for_light_theme;
        // asGif comes before load, so Glide decodes the file as an animation instead of a still
        // frame.
        Glide.with(context).asGif().load(url)
                .apply(getCacheStrategy(context, appConfig.getImageCaching()))
                .placeholder(placeholder)
                .into(imageView);
    }

    // ---- screens ----

    /**
     * Styles a screen's action bar: a white bar with dark title and icons when the config asks
     * for a light action bar, else the configured bar colour (the dark one on the dark theme) with
     * white ones; the back icon and the title font come from the config.
     */
    public static void styleActionBar(Context context, AppConfig appConfig, FontManager fontManager, boolean darkTheme,
                                      IconicsImageView backIcon, TextView title, View actionbar) {
        // The back icon code goes through getIcon, so it follows the same "mdi-", "pho-" and
        // plain-name rules.
        backIcon.setIcon(getIcon(appConfig.getBackArrowIconCode()));
        title.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        if ("1".equals(appConfig.getLightActionBar())) {
            // On the dark theme getTextColor ignores "#202020" and gives white, and the bar gets
            // the level-4 surface 0xFF1E1E1E; a light action bar on the dark theme is therefore
            // dark grey with white title and icons.
            int color = getTextColor(5, context, "#202020", darkTheme);
            backIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            title.setTextColor(color);
            actionbar.setBackgroundColor(getBackgroundColor(appConfig, context, darkTheme, "#ffffff", 4));
        } else {
            // In this branch the title and icon are white on both themes; only the bar colour
            // changes with the theme.
            backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            title.setTextColor(Color.WHITE);
            if (darkTheme) {
                actionbar.setBackgroundColor(parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
            } else {
                actionbar.setBackgroundColor(parseColor(appConfig.getActionBarColor()));
            }
        }
    }

    public static void applyAccountStyling(Context context, AppConfig appConfig, FontManager fontManager, boolean darkTheme,
                                           IconicsImageView backIcon, TextView title, View actionbar) {
        styleActionBar(context, appConfig, fontManager, darkTheme, backIcon, title, actionbar);
    }

    public static void applyActionBar(Context context, AppConfig appConfig, FontManager fontManager, boolean darkTheme,
                                      IconicsImageView backIcon, TextView title, View actionbar) {
        styleActionBar(context, appConfig, fontManager, darkTheme, backIcon, title, actionbar);
    }

    public static void applyActionBarStyle(Context context, AppConfig appConfig, FontManager fontManager, boolean darkTheme,
                                           IconicsImageView backIcon, TextView title, View actionbar) {
        styleActionBar(context, appConfig, fontManager, darkTheme, backIcon, title, actionbar);
    }

    public static void applyFontToLayout(Context context, AppConfig appConfig, FontManager fontManager, boolean darkTheme,
                                         IconicsImageView backIcon, TextView title, View actionbar) {
        styleActionBar(context, appConfig, fontManager, darkTheme, backIcon, title, actionbar);
    }

    public static void applyHeaderStyle(Context context, AppConfig appConfig, FontManager fontManager, boolean darkTheme,
                                        IconicsImageView backIcon, TextView title, View actionbar) {
        styleActionBar(context, appConfig, fontManager, darkTheme, backIcon, title, actionbar);
    }

    public static void applyStyles(Context context, AppConfig appConfig, FontManager fontManager, boolean darkTheme,
                                   IconicsImageView backIcon, TextView title, View actionbar) {
        styleActionBar(context, appConfig, fontManager, darkTheme, backIcon, title, actionbar);
    }

    /**
     * This applyTheme overload styles an action bar; the overload taking ThemePreferences and an
     * Activity sets the activity's theme.
     */
    public static void applyTheme(Context context, AppConfig appConfig, FontManager fontManager, boolean darkTheme,
                                  IconicsImageView backIcon, TextView title, View actionbar) {
        styleActionBar(context, appConfig, fontManager, darkTheme, backIcon, title, actionbar);
    }

    public static void setupActionBar(Context context, AppConfig appConfig, FontManager fontManager, boolean darkTheme,
                                      IconicsImageView backIcon, TextView title, View actionbar) {
        styleActionBar(context, appConfig, fontManager, darkTheme, backIcon, title, actionbar);
    }

    public static void setupActionbar(Context context, AppConfig appConfig, FontManager fontManager, boolean darkTheme,
                                      IconicsImageView backIcon, TextView title, View actionbar) {
        styleActionBar(context, appConfig, fontManager, darkTheme, backIcon, title, actionbar);
    }

    public static void setupWalletViews(Context context, AppConfig appConfig, FontManager fontManager, boolean darkTheme,
                                        IconicsImageView backIcon, TextView title, View actionbar) {
        styleActionBar(context, appConfig, fontManager, darkTheme, backIcon, title, actionbar);
    }

    public static void styleActionbar(Context context, AppConfig appConfig, FontManager fontManager, boolean darkTheme,
                                      IconicsImageView backIcon, TextView title, View actionbar) {
        styleActionBar(context, appConfig, fontManager, darkTheme, backIcon, title, actionbar);
    }

    /**
     * Gives the screen the light or dark app theme the user chose; called before the screen's
     * views are made.
     */
    public static void applyTheme(ThemePreferences preferences, Activity activity) {
        // Only the two app styles exist, picked by the saved dark-theme choice; the config's
        // colours are applied later, view by view.
        activity.setTheme(preferences.isDarkTheme() ? R.style.AppTheme_Dark : R.style.AppTheme_Light);
    }

    public static void applyNightMode(ThemePreferences preferences, Activity activity) {
        applyTheme(preferences, activity);
    }

    public static void applyPreferences(ThemePreferences preferences, Activity activity) {
        applyTheme(preferences, activity);
    }

    public static void applyScreenMode(ThemePreferences preferences, Activity activity) {
        applyTheme(preferences, activity);
    }

    public static void applyThemeSettings(ThemePreferences preferences, Activity activity) {
        applyTheme(preferences, activity);
    }

    public static void applyUserPreferences(ThemePreferences preferences, Activity activity) {
        applyTheme(preferences, activity);
    }

    public static void applyWindowTheme(ThemePreferences preferences, Activity activity) {
        applyTheme(preferences, activity);
    }

    /**
     * A screen opened through IntentLauncher, or the payment screen (request 2611), reports
     * RESULT_OK when it changed what this screen shows (a login, a purchase, a theme): the screen
     * is then made again. So is it after the theme was switched (RecreateJustForThemeSwitch, reset
     * by MainActivity) or keep-screen-on changed, e.g. in Settings, which reports no result.
     */
    public static void handleActivityResult(int requestCode, int resultCode, ThemePreferences preferences, Activity activity) {
        // Reads the flag the window has now, so a change saved elsewhere (in Settings, say) shows
        // up as a mismatch with the preference.
        boolean keepScreenOn = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
        // Any one condition is enough. The first needs both a matching request code and RESULT_OK,
        // so a screen closed with a cancel changes nothing.
        if (((requestCode == IntentLauncher.REQUEST_CODE || requestCode == 2611) && resultCode == Activity.RESULT_OK)
                || preferences.getString(ThemePreferences.RECREATE_FOR_THEME).equals("1")
                || keepScreenOn != preferences.isKeepScreenOn()) {
            // recreate() rebuilds the activity through onCreate, so its theme and window flags are
            // set up again.
            activity.recreate();
        }
    }

    /** Closes c if it is open, ignoring a failure to close. */
    public static void closeQuietly(Closeable c) {
        // Accepts null, so callers can close a stream that failed to open.
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Reads a text file of the app's assets. */
    public static String readAsset(Context context, String name) {
        // try-with-resources closes the asset stream even when reading fails.
        try (InputStream in = context.getAssets().open(name)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8; a missing asset or a read error gives the empty
            // string instead.
            return out.toString("UTF-8");
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /**
     * A Base64 literal of the code. Like the hidden strings (StringDecoder), it is not decoded:
     * the literal itself stands for its value.
     */
    public static String decode(String base64) {
        return base64;
    }

    /**
     * A URL with the characters a URL cannot hold escaped (non-ASCII letters, spaces, braces ...);
     * its scheme, separators and existing escapes ("%20", as the download screens write spaces)
     * are kept.
     */
    public static String encodeUrl(String url) {
        // The second argument lists characters left alone. "%" is among them, so "%20" stays "%20"
        // and does not become "%2520", while a space becomes "%20" and non-ASCII letters become
        // their UTF-8 escapes.
        return android.net.Uri.encode(url, ":/?#@!$&'()*+,;=-._~%");
    }

    /**
     * A web address with its scheme in lower case ("HTTPS://x" gives "https://x"), so the web
     * page screen knows it as a link; any other text (HTML to show) is returned as it is.
     */
    public static String formatUrl(String url) {
        String u = url == null ? "" : url.trim();
        String lower = u.toLowerCase(Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            int colon = u.indexOf(':');
            return lower.substring(0, colon) + u.substring(colon);
        }
        return u;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service is treated as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active.
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    /** Whether the saved config lacks the parts this app version needs. */
    public static boolean isPanelDeprecated(SessionManager session) {
        RootConfig rootConfig = session.getRootConfig();
        // A missing config, app config or text bundle each counts as out of date.
        return rootConfig == null || rootConfig.getAppConfig() == null || rootConfig.getAppText() == null;
    }

    /**
     * Whether the cached config no longer matches the login state (a user logged in or out since
     * it was saved), so the start-up screen must load it again.
     */
    public static boolean shouldOpenStarter(SessionManager session) {
        RootConfig rootConfig = session.getRootConfig();
        if (rootConfig == null || rootConfig.getUserObject() == null) {
            return true;
        }
        boolean cachedUser = rootConfig.getUserObject().getId() != 0;
        // A cached user id of 0 means nobody was logged in when the config was saved. Cached id 0
        // while the session is logged in gives true, cached id 42 after a logout gives true, and
        // matching states give false.
        return cachedUser != session.isLoggedIn();
    }

    // ---- transitions of the home screen ----

    public static void fadeTransition(View from, View to, int durationMs) {
        // Alpha goes to 0 before the view is made visible, so the incoming view does not flash at
        // full opacity.
        to.setAlpha(0f);
        to.setVisibility(View.VISIBLE);
        // setListener(null) clears a hide listener left on this view's animator from a transition
        // where it was the outgoing view; the animator keeps its listener between runs, and
        // without this the incoming view would hide itself when its fade ended.
        to.animate().alpha(1f).setDuration(durationMs).setListener(null).start();
        // The outgoing view ends GONE with its alpha left at 0; the next fade that brings it in
        // sets its alpha again.
        from.animate().alpha(0f).setDuration(durationMs).setListener(hideWhenDone(from)).start();
    }

    public static void fadeZoomTransition(View from, View to, int durationMs) {
        to.setAlpha(0f);
        to.setVisibility(View.VISIBLE);
        to.animate().alpha(1f).setDuration(durationMs).setListener(null).start();
        // The outgoing view also grows to 1.5 times its size while fading, so it seems to move
        // toward the user.
        from.animate().alpha(0f).scaleX(1.5f).scaleY(1.5f).setDuration(durationMs).setListener(hideWhenDone(from)).start();
    }

    /** Slides the first view out towards the direction ("right", "left", "up", "down"). */
    public static void slideTransition(String direction, int durationMs, View from, View to) {
        // The incoming view is not animated: it is shown at once and uncovered as the outgoing one
        // slides away.
        to.setVisibility(View.VISIBLE);
        float x = 0;
        float y = 0;
        // Any value other than "right", "left" or "down", "up" included, slides upward by the full
        // height. Sizes are read at call time, so a view not yet laid out has size 0; it does not
        // move, yet it is still hidden when the duration ends.
        switch (direction) {
            case "right":
                x = from.getWidth();
                break;
            case "left":
                x = -from.getWidth();
                break;
            case "down":
                y = from.getHeight();
                break;
            default:
                y = -from.getHeight();
                break;
        }
        from.animate().translationX(x).translationY(y).setDuration(durationMs).setListener(hideWhenDone(from)).start();
    }

    public static void circularTransition(View from, View to, int durationMs) {
        to.setVisibility(View.VISIBLE);
        // createCircularReveal throws on a detached view, and a view not yet laid out has nothing
        // to reveal, so both cases hide the view at once.
        if (from.isAttachedToWindow() && from.getWidth() > 0) {
            float radius = (float) Math.hypot(from.getWidth(), from.getHeight());
            // The circle is centred on the view and shrinks from its full diagonal to 0, so at the
            // start the whole view is uncovered and it is clipped away from the edges toward the
            // centre.
            Animator animator = ViewAnimationUtils.createCircularReveal(from, from.getWidth() / 2, from.getHeight() / 2, radius, 0);
            animator.setDuration(durationMs);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    from.setVisibility(View.GONE);
                }
            });
            animator.start();
        } else {
            from.setVisibility(View.GONE);
        }
    }

    private static AnimatorListenerAdapter hideWhenDone(View view) {
        // Each call makes a new listener bound to one view, so overlapping transitions never hide
        // each other's views.
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        };
    }

    // ---- posts, subscriptions and categories ----

    /**
     * Opens a post: a product on its product page, any other post on the post page. With
     * nextPrevious 1 the post page also gets the list the post came from (as JSON), for its
     * next and previous buttons.
     */
    public static void openPost(Context context, RootConfig rootConfig, SessionManager session, ViewGroup container,
                                Post post, int nextPrevious, String postsJson) {
        android.content.Intent intent = new android.content.Intent();
        // Only the exact type "product" opens the product page, and that page gets only the post
        // id.
        if ("product".equals(post.getType())) {
            intent.setClassName(context, "ir.almelix.mpapp.activities.PhysicalProductActivity");
        } else {
            intent.setClassName(context, "ir.almelix.mpapp.activities.PostActivity");
            intent.putExtra("next_previous", nextPrevious);
            // The list travels as given, null included; the post screen reads it only when
            // next_previous is 1.
            intent.putExtra("posts", postsJson);
        }
        // The id is sent as text, not as a number extra.
        intent.putExtra("post_id", String.valueOf(post.getId()));
        // No new-task flag is added, so the context must be an Activity; starting an activity from
        // an application context without that flag throws.
        context.startActivity(intent);
    }

    /** A post list as JSON, for openPost. */
    public static String serializePosts(List<?> posts) {
        // Gson writes each element's fields, giving the JSON that openPost hands on as "posts".
        return new Gson().toJson(posts);
    }

    public static String buildPostList(List<?> posts) {
        return serializePosts(posts);
    }

    /** The subscription orders of the config (decrypted JSON), or an empty list. */
    public static List<SubscribeOrderItem> parseSubscribeOrders(NativeStringParser parser, String encrypted) {
        try {
            // A failed decrypt, malformed JSON or a null list each give an empty list, so callers
            // can loop without checks.
            String json = parser.decrypt(encrypted);
            List<SubscribeOrderItem> items = SubscribeOrderItem.fromJsonArray(json);
            return items != null ? items : new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static List<SubscribeOrderItem> subscribeFilter(NativeStringParser parser, String encrypted) {
        return parseSubscribeOrders(parser, encrypted);
    }

    /** The subscription ids the user has an active order for. */
    public static List<Integer> parseOrders(NativeStringParser parser, String encrypted) {
        List<Integer> ids = new ArrayList<>();
        for (SubscribeOrderItem item : parseSubscribeOrders(parser, encrypted)) {
            if ("active".equals(item.getStatus())) {
                // Only the exact status "active" counts, and an unreadable subscription id is
                // added as 0.
                ids.add(toInt(item.getSubscribeId()));
            }
        }
        return ids;
    }

    /** Whether a post names subscriptions that give access to it ("1,3"). */
    public static boolean hasSubscribeIds(String subscribeIds) {
        // Null, blank and "0", after trimming, all mean the post needs no subscription.
        return subscribeIds != null && !subscribeIds.trim().isEmpty() && !subscribeIds.trim().equals("0");
    }

    public static boolean isNotEmpty(String subscribeIds) {
        return hasSubscribeIds(subscribeIds);
    }

    /** Whether one of the post's subscriptions has an active order. */
    public static boolean isSubscribed(String subscribeIds, List<SubscribeOrderItem> orders) {
        if (!hasSubscribeIds(subscribeIds) || orders == null) {
            return false;
        }
        // The ids come as "1,3" or as a list such as [1,3] or ["1","3"].
        for (String id : subscribeIds.replaceAll("[\\[\\]\"]", "").split(",")) {
            for (SubscribeOrderItem order : orders) {
                // Ids are compared as trimmed text, so "01" does not match "1"; the first active
                // order that matches any of the post's ids ends the search.
                if ("active".equals(order.getStatus()) && id.trim().equals(order.getSubscribeId().trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean containsId(int id, List<Integer> ids) {
        return ids != null && ids.contains(id);
    }

    /** The title of the category with the id, or "". */
    public static String findCategoryTitle(int id, List<CategoriesItem> categories) {
        if (categories != null) {
            for (CategoriesItem category : categories) {
                // Ids are compared as numbers, and the first category with the id wins.
                if (category.getId() == id) {
                    return category.getTitle();
                }
            }
        }
        return "";
    }

    public static String getCategoryName(int id, List<CategoriesItem> categories) {
        return findCategoryTitle(id, categories);
    }

    /** The map entry of a product variable code, or null. */
    public static VariableMapItem findVariableMap(String variable, List<VariableMapItem> variableMap) {
        if (variableMap != null) {
            for (VariableMapItem item : variableMap) {
                // An exact, case-sensitive match; entries with no variable are skipped.
                if (item.getVariable() != null && item.getVariable().equals(variable)) {
                    return item;
                }
            }
        }
        return null;
    }

    /** How many voters a poll option's comma-separated voter list holds. */
    public static int countVoters(String voters) {
        int count = 0;
        if (voters != null) {
            for (String voter : voters.split(",")) {
                // Empty pieces from ",," or a trailing comma are skipped: "1,2,,3," counts 3, and
                // "" counts 0.
                if (!voter.trim().isEmpty()) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Whether the voter id is in a poll option's comma-separated voter list. */
    public static boolean containsVoter(String voterId, String voters) {
        if (voters == null || voterId == null) {
            return false;
        }
        for (String voter : voters.split(",")) {
            // Whole entries are compared, not substrings, so "1" is not found in "12,31".
            if (voter.trim().equals(voterId.trim())) {
                return true;
            }
        }
        return false;
    }

    // ---- quizzes ----

    private static List<QuizKeyModel> quizKey(NativeStringParser parser, String encryptedKey) {
        try {
            return QuizKeyModel.fromJsonArray(parser.decrypt(encryptedKey));
        } catch (Exception e) {
            // Any failure to decrypt or parse gives null, which isQuizKeyUnavailable treats the
            // same as an empty key.
            return null;
        }
    }

    /** Whether the quiz key cannot be read (empty or not decryptable). */
    public static boolean isQuizKeyUnavailable(NativeStringParser parser, String encryptedKey) {
        List<QuizKeyModel> key = quizKey(parser, encryptedKey);
        return key == null || key.isEmpty();
    }

    /**
     * The score in percent of the answers against the key. With a negative mark n, every n wrong
     * answers take away one right one (0 means no negative marking).
     */
    public static double calculateQuizResult(int negativeMark, NativeStringParser parser, String encryptedKey,
                                             List<QuizKeyModel> answers) {
        List<QuizKeyModel> key = quizKey(parser, encryptedKey);
        // This guard also keeps the division by the key's size below from dividing by zero.
        if (key == null || key.isEmpty()) {
            return 0;
        }
        int right = 0;
        int wrong = 0;
        for (QuizKeyModel k : key) {
            for (QuizKeyModel a : answers) {
                // Each key entry is paired with each answer to the same question; an answer of
                // null or 0 is unanswered and counts as neither right nor wrong. A question
                // answered twice in the list is counted twice.
                if (k.getQ() != null && k.getQ().equals(a.getQ()) && a.getA() != null && a.getA() != 0) {
                    if (a.getA().equals(k.getA())) {
                        right++;
                    } else {
                        wrong++;
                    }
                }
            }
        }
        // With 10 questions, 7 right and 3 wrong, a negative mark of 3 gives 7 − 1 = 6, so 60.0,
        // and a mark of 0 gives 70.0. The score can go below zero: 1 right and 6 wrong with a mark
        // of 3 gives −1, so −10.0.
        double score = negativeMark > 0 ? right - (double) wrong / negativeMark : right;
        return score * 100.0 / key.size();
    }

    public static int calculateResultPercent(int negativeMark, NativeStringParser parser, String encryptedKey,
                                             List<QuizKeyModel> answers) {
        // Math.round takes halves upward: 66.67 gives 67 and 62.5 gives 63.
        return (int) Math.round(calculateQuizResult(negativeMark, parser, encryptedKey, answers));
    }

    /** Whether the list has an answer for the question. */
    public static boolean isAnswered(Integer question, List<QuizKeyModel> answers) {
        if (answers != null) {
            for (QuizKeyModel answer : answers) {
                // Question numbers are Integer objects, compared with equals and not by reference.
                if (answer.getQ() != null && answer.getQ().equals(question)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks for the question in whichever list it is given, answers or key.
     */
    public static boolean hasQuizKey(Integer question, List<QuizKeyModel> keys) {
        return isAnswered(question, keys);
    }

    // ---- shop ----

    /**
     * Whether the order has nothing to ship: only virtual products or services ("virtual",
     * "duty"), or no mode at all.
     */
    public static boolean isShippingDisabled(AppConfig appConfig, String combineMode) {
        // The values are case-sensitive; a blank mode also counts as nothing to ship.
        return combineMode == null || combineMode.trim().isEmpty()
                || combineMode.equals("virtual") || combineMode.equals("duty");
    }

    public static boolean isEmptyValue(AppConfig appConfig, String combineMode) {
        return isShippingDisabled(appConfig, combineMode);
    }

    public static boolean isShippingHidden(AppConfig appConfig, String combineMode) {
        return isShippingDisabled(appConfig, combineMode);
    }

    public static boolean shouldHideShipping(AppConfig appConfig, String combineMode) {
        return isShippingDisabled(appConfig, combineMode);
    }

    /**
     * The cost of a shipping method for a cart total: a free-shipping minimum reached makes it
     * free with the normal cost shown struck through; an empty or "0" price is free, or paid at
     * the destination for "pay_at_des" methods.
     */
    public static ShippingCostObject buildShippingCost(ShippingMethodsItem method, int cartTotal, AppText appText) {
        String price = method.getPrice() == null ? "" : method.getPrice();
        String minimum = method.getFreeShippingMinimum() == null ? "" : method.getFreeShippingMinimum();
        boolean noMinimum = minimum.equals("") || minimum.equals("0");
        // Null fields read as "". A minimum of "" or "0" is never reached; otherwise it is reached
        // when the cart total is at least the minimum, so a 500000 minimum and a 600000 cart
        // qualify.
        boolean minimumReached = !noMinimum && parsePrice(minimum) <= cartTotal;
        String code = method.getMethodCode();
        // A price of "" or "0" is free unless the method code contains "pay_at_des". Such a method
        // is then paid at the destination, or marked free when the minimum is reached.
        if (price.equals("") || price.equals("0")) {
            if (code != null && code.contains("pay_at_des")) {
                if (minimumReached) {
                    return new ShippingCostObject(code, "0", appText.getPayAtDes(), "0", appText.getFree());
                }
                return new ShippingCostObject(code, "", "", "0", appText.getPayAtDes());
            }
            return new ShippingCostObject(code, "", "", "0", appText.getFree());
        }
        // A paid method with price "30000": a 600000 cart against a 500000 minimum gives (code,
        // "30000", "", "0", free text), and a 400000 cart gives (code, "", "", "30000", "").
        if (minimumReached) {
            return new ShippingCostObject(code, price, "", "0", appText.getFree());
        }
        return new ShippingCostObject(code, "", "", price, "");
    }

    /** The sum of an order's items at the prices paid (the reduced price where there is one). */
    public static int getOrderTotal(Order order) {
        int total = 0;
        for (CartItem item : orderItems(order)) {
            int off = parsePrice(item.getPriceOff());
            // An item at price 1000, reduced to 800, with quantity 3 adds 2400; a reduced price of
            // 0 or an unreadable one falls back to the full price.
            total += (off > 0 ? off : parsePrice(item.getPrice())) * item.getQuantity();
        }
        return total;
    }

    public static int getOrderItemsPrice(Order order) {
        return getOrderTotal(order);
    }

    private static List<CartItem> orderItems(Order order) {
        try {
            // Cart data that cannot be read gives an empty list, so the order's total is 0.
            List<CartItem> items = CartItem.fromJsonArray(order.getCartData());
            return items != null ? items : new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Shows a post's price in a list row: the price (the reduced one when there is one), the old
     * price struck through with the discount percent, or "out of stock" for a product without a
     * price. The row is hidden for posts that are not products.
     */
    public static void bindPrices(Context context, Post post, FontManager fontManager, AppConfig appConfig, AppText appText,
                                  LinearLayout pricesRow, TextView priceText, TextView oldPriceText, TextView outOfStockText,
                                  TextView discountText, ImageView currencySymbol, boolean darkTheme, String textColor) {
        // Only the exact type "product" shows prices; for any other type the whole row is hidden
        // and nothing else is touched.
        if (!"product".equals(post.getType())) {
            pricesRow.setVisibility(View.GONE);
            return;
        }
        pricesRow.setVisibility(View.VISIBLE);
        int price = parsePrice(post.getPrice());
        int priceOff = parsePrice(post.getPriceOff());
        // A null or empty override colour falls back to the config's price colour.
        String color = textColor == null || textColor.isEmpty() ? appConfig.getPriceTextColor() : textColor;
        priceText.setTypeface(fontManager.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        priceText.setTextColor(getTextColor(5, context, color, darkTheme));
        oldPriceText.setTextColor(getTextColor(3, context, appConfig.getPriceOldTextColor(), darkTheme));
        currencySymbol.setImageResource(getCurrencyIconRes(appConfig.getCurrencySymbol()));
        currencySymbol.setColorFilter(getTextColor(5, context, color, darkTheme), PorterDuff.Mode.SRC_IN);
        // A zero or unreadable price shows the out-of-stock text instead of every price view.
        if (price <= 0) {
            priceText.setVisibility(View.GONE);
            oldPriceText.setVisibility(View.GONE);
            discountText.setVisibility(View.GONE);
            currencySymbol.setVisibility(View.GONE);
            outOfStockText.setVisibility(View.VISIBLE);
            outOfStockText.setText(appText.getOutOfStock());
            return;
        }
        outOfStockText.setVisibility(View.GONE);
        priceText.setVisibility(View.VISIBLE);
        currencySymbol.setVisibility(View.VISIBLE);
        // The discount shows only when the reduced price is above 0 and strictly below the price;
        // an equal or higher one shows the plain price.
        if (priceOff > 0 && priceOff < price) {
            priceText.setText(formatPrice(appConfig, priceOff));
            oldPriceText.setVisibility(View.VISIBLE);
            oldPriceText.setText(formatPrice(appConfig, price));
            // OR-ing keeps the view's other paint flags and only adds the strike-through.
            oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            discountText.setVisibility(View.VISIBLE);
            // 250000 reduced to 200000 shows "20%", with its digits localized.
            discountText.setText(localizeDigits(appConfig, calculateDiscountPercent(price, priceOff) + "%"));
        } else {
            priceText.setText(formatPrice(appConfig, price));
            // Hidden again here because list rows are reused, and one that showed a discount
            // before must not keep it.
            oldPriceText.setVisibility(View.GONE);
            discountText.setVisibility(View.GONE);
        }
    }

    public static void bindPrice(Context context, Post post, FontManager fontManager, AppConfig appConfig, AppText appText,
                                 LinearLayout pricesRow, TextView priceText, TextView oldPriceText, TextView outOfStockText,
                                 TextView discountText, ImageView currencySymbol, boolean darkTheme, String textColor) {
        bindPrices(context, post, fontManager, appConfig, appText, pricesRow, priceText, oldPriceText, outOfStockText,
                discountText, currencySymbol, darkTheme, textColor);
    }

    public static void showPrices(Context context, Post post, FontManager fontManager, AppConfig appConfig, AppText appText,
                                  LinearLayout pricesRow, TextView priceText, TextView oldPriceText, TextView outOfStockText,
                                  TextView discountText, ImageView currencySymbol, boolean darkTheme, String textColor) {
        bindPrices(context, post, fontManager, appConfig, appText, pricesRow, priceText, oldPriceText, outOfStockText,
                discountText, currencySymbol, darkTheme, textColor);
    }

    /** The variant a product shows first: the first of its variants, or null when it has none. */
    public static ir.almelix.mpapp.models.physicalproducts.PpVariableMapItem findDefaultVariable(
            List<ir.almelix.mpapp.models.physicalproducts.PpVariableMapItem> variants) {
        // Takes the first variant in list order; null and empty lists both give null.
        return variants == null || variants.isEmpty() ? null : variants.get(0);
    }

    /**
     * The count bubble of a menu item that opens the given intent type: a round badge in the
     * bubble colours and size (sp) showing the count, hidden while there is nothing to count.
     */
    public static void setupBubble(String intentType, RootConfig rootConfig, SessionManager session, TextView bubble,
                                   String bubbleColor, String textColor, FontManager fontManager, String size) {
        int count = bubbleCount(intentType, rootConfig, session);
        // A count of 0 hides the bubble, which is the case for every intent type but "111".
        if (count <= 0) {
            bubble.setVisibility(View.GONE);
            return;
        }
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(parseColor(bubbleColor));
        bubble.setBackground(background);
        bubble.setTextColor(parseColor(textColor));
        bubble.setTypeface(fontManager.getTypeface(rootConfig.getAppConfig().getFontOfAppEnvironment(), true));
        // setTextSize(float) works in sp; an unreadable size gives 10 sp.
        bubble.setTextSize(parseIntOrDefault(10, size));
        bubble.setText(localizeDigits(rootConfig.getAppConfig(), String.valueOf(count)));
        bubble.setVisibility(View.VISIBLE);
    }

    /**
     * What a bubble counts for an intent type. The screens whose items carry counts add their
     * type here; the account's own types (105, 118, 132) count nothing.
     */
    private static int bubbleCount(String intentType, RootConfig rootConfig, SessionManager session) {
        // Only "111" has a counter, the unread messages; every other type counts 0.
        if ("111".equals(intentType)) {
            return unreadMessagesCount(rootConfig, session);
        }
        return 0;
    }

    /** The messages of the config not shown in the inbox yet (MessagesActivity stores the shown ones). */
    public static int unreadMessagesCount(RootConfig rootConfig, SessionManager session) {
        // A config without messages has nothing unread.
        if (rootConfig.getMessages() == null) {
            return 0;
        }
        String read = session.getReadMessages();
        List<ir.almelix.mpapp.models.MessagesItem> readItems = new ArrayList<>();
        // A blank stored list means nothing has been read yet, so every message counts as unread;
        // malformed JSON is handled the same way.
        if (!read.trim().isEmpty()) {
            try {
                readItems = ir.almelix.mpapp.models.MessagesItem.fromJsonArray(read);
            } catch (com.google.gson.JsonParseException e) {
                readItems = new ArrayList<>();
            }
        }
        int count = 0;
        for (ir.almelix.mpapp.models.MessagesItem message : rootConfig.getMessages()) {
            boolean seen = false;
            for (ir.almelix.mpapp.models.MessagesItem item : readItems) {
                // Ids are compared as text, so how each side stores its number does not matter.
                seen = seen || String.valueOf(item.getId()).equals(String.valueOf(message.getId()));
            }
            // With 5 messages in the config, of which 2 are in the read list, the count is 3.
            count += seen ? 0 : 1;
        }
        return count;
    }

    /** The grade of the custom band that holds the percent; the percent itself when none does. */
    public static String getCustomGrade(int percent, List<ir.almelix.mpapp.models.QuizCustomGrade> grades) {
        if (grades != null) {
            for (ir.almelix.mpapp.models.QuizCustomGrade band : grades) {
                // Both ends are inclusive and the first band in list order wins; null bands and
                // bands without a grade are skipped. With bands 0–49, 50–79 and 80–100, a percent
                // of 80 gets the third band's grade and 79 the second's.
                if (band != null && percent >= band.getFrom() && percent <= band.getTo() && band.getGrade() != null) {
                    return band.getGrade();
                }
            }
        }
        // The fallback uses plain ASCII digits, unlike getUniversalGrade, which localizes them.
        return percent + " %";
    }
}
