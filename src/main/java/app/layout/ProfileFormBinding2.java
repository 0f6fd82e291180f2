package app.layout;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.libraries.AlmelixSpinner;

/**
 * Keeps the profile form's three inputs, card and progress indicator. firstInput, secondInput and
 * thirdInput share a type, so swapped arguments compile yet bind the wrong field.
 */
public final class ProfileFormBinding2 {

  public final CardView card;

  public final EditText firstInput;

  public final AVLoadingIndicatorView progressIndicator;

  public final EditText secondInput;

  public final EditText thirdInput;

  /**
   * No argument is checked, so a null view is stored as given.
   */
  public ProfileFormBinding2(LinearLayout rootView, EditText firstInput, TextView titleText,
      IconicsImageView iconView, TextView labelText, AVLoadingIndicatorView progressIndicator,
      AlmelixSpinner countrySpinner, TextView hintText, EditText secondInput,
      TextView captionText, LinearLayout contentLayout, EditText thirdInput,
      TextView noteText, CardView card, TextView footerText) {
    this.firstInput = firstInput;
    this.progressIndicator = progressIndicator;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.card = card;
  }

}
