/* Stand-in for the com.seldanix push SDK (not served): its preferences (the job id of each scheduled task tag). */
package com.seldanix.sdk.internal.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefStore {

    private static PrefStore instance;

    public final SharedPreferences preferences;

    private PrefStore(Context context) {
        preferences = context.getSharedPreferences("seldanix_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized PrefStore getInstance(Context context) {
        if (instance == null) instance = new PrefStore(context.getApplicationContext());
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
