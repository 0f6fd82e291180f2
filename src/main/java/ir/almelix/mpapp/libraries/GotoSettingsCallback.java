package ir.almelix.mpapp.libraries;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Answer to the "permission denied for good" dialog: the positive button opens this app's page in
 * the system settings, where the permission can be granted; either way the screen that asked
 * closes.
 */
public final class GotoSettingsCallback implements DialogHelper.DialogCallback {

    public final Activity activity;

    public GotoSettingsCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onNeutral() {
    }
}
