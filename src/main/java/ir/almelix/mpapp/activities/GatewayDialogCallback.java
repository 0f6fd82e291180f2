package ir.almelix.mpapp.activities;

import dialogs.GatewayDialog;

public final class GatewayDialogCallback implements GatewayDialog.Callback {

    public final GatewayActivity activity;
    public final boolean dismissable;

    public GatewayDialogCallback(GatewayActivity activity) {
        this.activity = activity;
        this.dismissable = true;
    }

}
