/* Stand-in for the com.seldanix push SDK (not served): starts its log for a job run. */
package com.seldanix.sdk.internal.log;

import android.content.Context;

public final class LogInitializer {

    private LogInitializer() {
    }

    public static void start(Context context) {
        Logger.init(context);
        Logger.log("Log started");
    }
}
