/*
 * Keeps four views of a checkout form passed to its constructor: the card, two EditText inputs and
 * a progress indicator. The caller must pass views in parameter order, where firstInput is the
 * second argument and secondInput the seventh.
 */
package app.layout;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

public final class CheckoutFormBinding {

  public final CardView card;

  public final EditText firstInput;

  public final AVLoadingIndicatorView progressIndicator;
  public final EditText secondInput;

  public CheckoutFormBinding(LinearLayout rootView, EditText firstInput, TextView titleText,
      IconicsImageView iconView, TextView labelText, AVLoadingIndicatorView progressIndicator,
      EditText secondInput, TextView hintText, LinearLayout contentLayout, CardView card,
      TextView footerText) {
    this.firstInput = firstInput;
    this.progressIndicator = progressIndicator;
    this.secondInput = secondInput;
    this.card = card;
  }
}
