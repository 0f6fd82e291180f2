/*
 * Saves the reader's line-spacing choice as the seek bar moves, makes a card visible and shows the
 * chosen value in a label. Only onProgressChanged acts; the two tracking callbacks do nothing.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ir.almelix.mpapp.libraries.AppUtils;

public final class FontLineSpaceSeekListener2 implements SeekBar.OnSeekBarChangeListener {
  public final PostActivity activity;
  /**
   * The progress the bar was given from code. It tells that programmatic set apart from real
   * changes.
   */
  public final int initialProgress;
  public final CardView cardView;
  public final TextView sizeLabel;

  public FontLineSpaceSeekListener2(
      PostActivity activity, int initialProgress, CardView cardView, TextView sizeLabel) {
    this.activity = activity;
    this.initialProgress = initialProgress;
    this.cardView = cardView;
    this.sizeLabel = sizeLabel;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // The starting value set from code is ignored. Nothing is saved, the card stays as is and the
    // label stays unchanged.
    if (!fromUser && progress == initialProgress) {
      return;
    }
    PostActivity host = activity;
    // Stored as a decimal string under user_selected_font_line_space, so progress 5 is saved as
    // "5". A value set from code that differs from initialProgress still passes the guard and gets
    // saved.
    host.preferences.putString("user_selected_font_line_space", String.valueOf(progress));
    cardView.setVisibility(View.VISIBLE);
    // The label shows the number formatted by AppUtils.formatNumber with the app config.
    sizeLabel.setText(AppUtils.formatNumber(host.appConfig, progress));
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {}
}
