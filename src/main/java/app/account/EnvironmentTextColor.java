/*
 * Sets a TextView's text color from the config's environment text color, resolved by
 * AppUtils.resolveColor with the given color mode, activity and alternate flag.
 */
package app.account;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;

public final class EnvironmentTextColor {

    public static void applyTextColor(AppConfig config, int colorMode, FragmentActivity activity, boolean alternate, TextView view) {
        view.setTextColor(AppUtils.resolveColor(colorMode, activity, config.getAppEnvironmentTextColor(), alternate));
    }
}
