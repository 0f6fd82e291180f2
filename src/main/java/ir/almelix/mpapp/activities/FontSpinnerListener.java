package ir.almelix.mpapp.activities;

import java.util.List;

import ir.almelix.mpapp.libraries.AlmelixSpinner;

/**
 * Stores the font picked in the settings spinner as "user_selected_font", which FontManager reads
 * for every screen opened afterwards. names holds the internal names in the spinner's order.
 */
public final class FontSpinnerListener implements AlmelixSpinner.OnSpinnerItemSelectListener {

    public final SettingsActivity activity;
    public final List<String> names;

    public FontSpinnerListener(SettingsActivity activity, List<String> names) {
        this.activity = activity;
        this.names = names;
    }

    @Override
    public void onItemSelected(int position, String item) {
        activity.userPrefs.putString("user_selected_font", names.get(position));
    }
}
