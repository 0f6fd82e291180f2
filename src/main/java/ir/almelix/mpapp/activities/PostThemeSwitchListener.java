/*
 * Listens to the theme switch in the post screen's settings card. It always tints the switch with
 * the app's main color. When the manual theme applies, it hides the card, saves the dark-mode
 * choice, dismisses the dialog and schedules a delayed refresh.
 */
package ir.almelix.mpapp.activities;

import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import ir.almelix.mpapp.libraries.AppUtils;

public final class PostThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final PostActivity activity;
    public final SwitchCompat switchView;
    public final CardView cardView;

    public PostThemeSwitchListener(PostActivity activity, SwitchCompat switchView, CardView cardView) {
        this.activity = activity;
        this.switchView = switchView;
        this.cardView = cardView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppUtils.tintSwitch(activity.activityContext, switchView, isChecked, activity.appConfig.getMainAppElementsColor());

        // The manual choice applies below API 29 or when not following the OS theme; otherwise
        // only the tint changes.
        if (Build.VERSION.SDK_INT < 29 || !activity.preferences.isFollowingOsTheme()) {
            cardView.setVisibility(View.GONE);
            // Both branches run the same steps and differ only in the stored dark-mode value.
            if (!isChecked) {
                activity.preferences.setDarkMode(false);
                // The value is applied before the dialog is dismissed and the refresh is
                // scheduled.
                activity.preferences.apply();
                PostActivity.dismissDialog(activity);
                PostActivity.refreshAfterDelay(activity);
            } else {
                activity.preferences.setDarkMode(true);
                activity.preferences.apply();
                PostActivity.dismissDialog(activity);
                PostActivity.refreshAfterDelay(activity);
            }
        }
    }
}
