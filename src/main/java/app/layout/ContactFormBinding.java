/*
 * Keeps five views of a contact form passed to its constructor: three EditText inputs, a progress
 * indicator and a card. progress and form hold the same objects as progressIndicator and card. The
 * inputs arrive as the second, fifth and ninth arguments, among views of other types, so the
 * caller's argument order decides which field gets which input.
 */
package app.layout;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

public final class ContactFormBinding {

  public final EditText firstInput;

  public final EditText secondInput;

  public final AVLoadingIndicatorView progressIndicator;
  public final EditText thirdInput;

  public final CardView card;
  /** The same views under the names the comment submit reads: the spinner and the submit card. */
  public final AVLoadingIndicatorView progress;
  public final CardView form;

  public ContactFormBinding(LinearLayout rootView, EditText firstInput, TextView headerText,
      IconicsImageView backIcon, EditText secondInput, TextView titleText, TextView labelText,
      AVLoadingIndicatorView progressIndicator, EditText thirdInput, TextView hintText,
      LinearLayout contentLayout, CardView card, TextView footerText) {
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.progressIndicator = progressIndicator;
    this.thirdInput = thirdInput;
    this.card = card;
    this.progress = progressIndicator;
    this.form = card;
  }

}
