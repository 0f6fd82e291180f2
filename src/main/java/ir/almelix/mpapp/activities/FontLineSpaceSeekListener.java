/*
 * Saves the line-space seek bar's value as a string under the user_selected_font_line_space
 * preference and shows it, localized, in the settings screen's value label.
 */
package ir.almelix.mpapp.activities;

import android.widget.SeekBar;

import ir.almelix.mpapp.libraries.AppUtils;

public final class FontLineSpaceSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SettingsActivity activity;
    public final int initialProgress;

    public FontLineSpaceSeekListener(SettingsActivity activity, int initialProgress) {
        this.activity = activity;
        this.initialProgress = initialProgress;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress equal to the value given at construction is only saved and shown when the user set it.
        if (fromUser || progress != initialProgress) {
            SettingsActivity a = activity;
            // With initialProgress 5, a programmatic move to 5 is skipped, while a programmatic
            // move to 7 or a user drag to 5 is saved.
            a.userPrefs.putString("user_selected_font_line_space", String.valueOf(progress));
            a.views.lineSpaceValue.setText(AppUtils.localizeNumber(a.appConfig, progress));
        }
    }

    @Override public final void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public final void onStopTrackingTouch(SeekBar seekBar) {}
}
