/*
 * Small view helpers: a string join, and several methods that tint an AVLoadingIndicatorView with
 * the loading color from AppConfig.
 */
package ir.almelix.mpapp.activities;

import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;

public final class ViewUtils {

    public static String concatStrings(int size, String prefix, String suffix) {
        // size only sets the builder's initial capacity. For example, concatStrings(4, "ab",
        // "cdef") still returns "abcdef", while a negative size throws NegativeArraySizeException.
        return new StringBuilder(size).append(prefix).append(suffix).toString();
    }

    public static void setLoadingColor(AppConfig appConfig, AVLoadingIndicatorView avLoadingIndicatorView) {
        String loadingColor = appConfig.getLoadingColor();
        avLoadingIndicatorView.setIndicatorColor(AppUtils.parseColor(loadingColor));
    }

    /**
     * applyLoading, applyLoadingColor and styleLoading all delegate to setLoadingColor and behave
     * the same.
     */
    public static void applyLoading(AppConfig appConfig, AVLoadingIndicatorView avLoadingIndicatorView) {
        setLoadingColor(appConfig, avLoadingIndicatorView);
    }

    public static void applyLoadingColor(AppConfig appConfig, AVLoadingIndicatorView avLoadingIndicatorView) {
        setLoadingColor(appConfig, avLoadingIndicatorView);
    }

    public static void styleLoading(AppConfig appConfig, AVLoadingIndicatorView avLoadingIndicatorView) {
        setLoadingColor(appConfig, avLoadingIndicatorView);
    }
}
