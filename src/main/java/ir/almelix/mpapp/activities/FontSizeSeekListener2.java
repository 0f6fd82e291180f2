package ir.almelix.mpapp.activities;

import android.widget.SeekBar;

import ir.almelix.mpapp.libraries.AppUtils;

public final class FontSizeSeekListener2 implements SeekBar.OnSeekBarChangeListener {
  public final SettingsActivity activity;
  public final int initialSize;

  public FontSizeSeekListener2(SettingsActivity activity, int initialSize) {
    this.activity = activity;
    this.initialSize = initialSize;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Seek bar progress 0 maps to font size 12.
    int newSize = progress + 12;
    // Compared after the offset. Progress 4 gives size 16, which is skipped when initialSize is
    // 16 and the change does not come from the user.
    if (!fromUser && newSize == initialSize) {
      return;
    }
    SettingsActivity host = activity;
    // Stores the offset size, e.g. "16", not the raw progress.
    host.userPrefs.putString("user_selected_font_size", String.valueOf(newSize));
    host.views.fontSizeLabel.setText(AppUtils.formatNumber(host.appConfig, newSize));
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {}
}
