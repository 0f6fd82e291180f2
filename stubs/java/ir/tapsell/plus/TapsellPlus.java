/* Stand-in for the TapsellPlus ad SDK (not served): set-up that shows no ads. */
package ir.tapsell.plus;

import android.content.Context;

public final class TapsellPlus {

    private TapsellPlus() {
    }

    /** Takes the app's ad key; no ad network is reached and no ad is ever shown. */
    public static void initialize(Context context, String appKey) {
    }
}
