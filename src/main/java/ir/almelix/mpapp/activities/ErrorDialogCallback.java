package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;

/**
 * The product page's error dialog (no connection and no cached copy, or a failed load): OK closes
 * the page.
 */
public final class ErrorDialogCallback implements DialogHelper.DialogCallback {
    public final PhysicalProductActivity activity;

    public ErrorDialogCallback(PhysicalProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.finish();
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onNeutral() {
    }
}
