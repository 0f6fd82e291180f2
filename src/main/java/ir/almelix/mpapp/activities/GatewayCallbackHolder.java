/*
 * Wraps the gateway screen so the response callback can reach it, and implements DialogHelper's
 * style interface.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;

public final class GatewayCallbackHolder
        implements DialogHelper.DialogStyle {

    public final GatewayActivity activity;

    public GatewayCallbackHolder(GatewayActivity activity) {
        this.activity = activity;
    }
}
