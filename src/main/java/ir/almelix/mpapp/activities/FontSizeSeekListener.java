/*
 * Seek-bar listener for the post font size. It turns bar progress into a size, saves that size as
 * a preference string and shows a label for it in a preview card.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ir.almelix.mpapp.libraries.AppUtils;

public final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final PostActivity activity;
    /**
     * The size the screen started with; a change that is not from the user and lands on this size
     * is ignored.
     */
    public final int initialSize;
    public final CardView cardView;
    public final TextView previewView;

    public FontSizeSeekListener(PostActivity activity, int initialSize, CardView cardView, TextView previewView) {
        this.activity = activity;
        this.initialSize = initialSize;
        this.cardView = cardView;
        this.previewView = previewView;
    }


    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The bar starts at 0 while sizes start at 12, so progress 4 gives size 16.
        final int realProgress = progress + 12;
        // Setting the starting size from code saves nothing and leaves the preview as it is.
        if (fromUser || realProgress != initialSize) {
            // Saved as text under user_selected_font_size, for example "16".
            activity.preferences.putString("user_selected_font_size", String.valueOf(realProgress));
            // The preview card is only shown once a size has been accepted.
            cardView.setVisibility(View.VISIBLE);
            final String text = AppUtils.getFontSizeLabel(activity.appConfig, realProgress);
            previewView.setText(text);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
