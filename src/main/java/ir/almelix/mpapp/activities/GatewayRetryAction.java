/*
 * Click handler for the gateway retry control. A click runs the same handleBackPress logic that
 * GatewayActivity uses for the back key.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class GatewayRetryAction extends DebouncedClickListener {
    public final GatewayActivity activity;

    public GatewayRetryAction(GatewayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        int defaultCode = GatewayActivity.DEFAULT_CODE;
        activity.handleBackPress();
    }
}
