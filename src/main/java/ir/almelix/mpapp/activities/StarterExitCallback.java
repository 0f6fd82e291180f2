/*
 * Exit dialog callback for the starter screen. Confirming calls finishAffinity, which finishes
 * this activity and the ones below it with the same affinity in the task. Cancel and neutral do
 * nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;

/**
 * Callback invoked from DialogHelper on user actions.
 */
public final class StarterExitCallback implements DialogHelper.DialogCallback {
    public final StarterActivity activity;

    public StarterExitCallback(StarterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        activity.finishAffinity();
    }

    @Override
    public final void onNeutral() {
    }
}
