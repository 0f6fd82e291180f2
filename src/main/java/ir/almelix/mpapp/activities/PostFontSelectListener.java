/*
 * Reacts to a font pick in the post screen's spinner. Picking the font that was current when this
 * listener was made hides the given card. Any other font shows the card and stores that font under
 * "user_selected_font". Going back to the current font writes nothing, so a font stored by an
 * earlier pick stays saved.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import androidx.cardview.widget.CardView;

import ir.almelix.mpapp.libraries.AlmelixSpinner;

import java.util.ArrayList;
import java.util.List;

public final class PostFontSelectListener implements AlmelixSpinner.OnSpinnerItemSelectListener {

    public final PostActivity activity;
    public final String currentValue;
    public final List<String> items;
    public final CardView card;

    public PostFontSelectListener(PostActivity activity, String currentValue, ArrayList<String> items, CardView card) {
        this.activity = activity;
        this.currentValue = currentValue;
        this.items = items;
        this.card = card;
    }

    @Override
    public void onItemSelected(int position, String item) {
        // position must be a valid index into items, or get throws.
        if (currentValue.equals(items.get(position))) {
            card.setVisibility(View.GONE);
        } else {
            card.setVisibility(View.VISIBLE);
            activity.preferences.putString("user_selected_font", items.get(position));
        }
    }
}
