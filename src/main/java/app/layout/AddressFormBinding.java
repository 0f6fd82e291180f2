package app.layout;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.libraries.AlmelixSpinner;

/**
 * Holds the address form's inputs, spinners, card, header and progress indicator. No argument is
 * checked, so a null view is stored as given and fails only when used.
 */
public final class AddressFormBinding {
  public final LinearLayout formLayout;

  public final EditText firstInput;

  public final EditText secondInput;

  public final EditText thirdInput;

  public final EditText fourthInput;

  public final CardView card;

  public final AVLoadingIndicatorView progressIndicator;

  public final TextView headerText;

  public final AlmelixSpinner firstSpinner;

  public final AlmelixSpinner secondSpinner;

  /**
   * Arguments are positional, and many share a type: four EditText, two AlmelixSpinner and six
   * IconicsImageView. Swapping two of the same type compiles silently.
   */
  public AddressFormBinding(LinearLayout rootView, IconicsImageView backIcon,
      LinearLayout formLayout, EditText firstInput, EditText secondInput, EditText thirdInput,
      EditText fourthInput, IconicsImageView firstIcon, IconicsImageView secondIcon,
      IconicsImageView thirdIcon, IconicsImageView fourthIcon, IconicsImageView fifthIcon,
      IconicsImageView sixthIcon, LinearLayout contentLayout, CardView card,
      AVLoadingIndicatorView progressIndicator, TextView headerText,
      AlmelixSpinner firstSpinner, AlmelixSpinner secondSpinner, TextView titleText,
      TextView labelText, TextView hintText, TextView footerText, TextView firstCaption,
      TextView secondCaption, TextView thirdCaption) {
    this.formLayout = formLayout;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.card = card;
    this.progressIndicator = progressIndicator;
    this.headerText = headerText;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
  }
}
