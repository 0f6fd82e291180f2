/*
 * Holds one view of a card item: the CardView passed as the third constructor argument.
 */
package app.layout;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

public final class CardItemBinding {

  public final CardView card;

  public CardItemBinding(LinearLayout rootView, CardView headerCard, CardView card,
      TextView titleText, TextView subtitleText, IconicsImageView iconView,
      TextView footerText) {
    this.card = card;
  }

}
