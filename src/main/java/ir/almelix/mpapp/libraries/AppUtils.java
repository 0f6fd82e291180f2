package ir.almelix.mpapp.libraries;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The app's shared helpers. Callers use several names for one helper; each extra name calls the
 * one that does the work.
 */
public final class AppUtils {

    private static OkHttpClient httpClient;

    /** The one HTTP client of the app's backend requests. */
    public static synchronized OkHttpClient httpClient() {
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
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String deviceName() {
        return getDeviceName();
    }

    /** A stable id of this device (Android id), sent with requests for session bookkeeping. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    public static String deviceId(Context context) {
        return getDeviceId(context);
    }
}
