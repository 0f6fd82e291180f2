/* Stand-in for the com.seldanix push SDK (not served): its log. */
package com.seldanix.sdk.internal.log;

import android.content.Context;
import android.util.Log;

public final class Logger {

    private static final String TAG = "SeldanixSdk";
    private static Context appContext;

    private Logger() {
    }

    /** Makes the log ready; safe to call more than once. */
    public static synchronized void init(Context context) {
        if (appContext == null) appContext = context.getApplicationContext();
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
