/*
 * Dialog callback for the physical product screen. Confirming launches intent type "105" with
 * empty data through IntentLauncher, using the holder's root layout, activity, session and root
 * config. The cancel and neutral choices do nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class PhysicalProductListener implements DialogHelper.DialogCallback {
    public final PhysicalProductActivity.PhysicalProductActivityHolder holder;

    public PhysicalProductListener(PhysicalProductActivity.PhysicalProductActivityHolder physicalProductActivityHolder) {
        this.holder = physicalProductActivityHolder;
    }

    @Override
    public final void onConfirm() {
        new IntentLauncher(holder.activity.binding.rootLayout, holder.activity.activityContext, holder.activity.session, holder.activity.rootConfig).launch("105", "");
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onNeutral() {
    }
}
