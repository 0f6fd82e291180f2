/*
 * Keeps one view of an input row, its EditText, which is the tenth of eleven constructor
 * arguments; only that one is stored as a field.
 */
package app.layout;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

public final class InputFieldBinding {

  public final EditText inputField;

  public InputFieldBinding(LinearLayout rootView, CardView card, TextView titleText,
      IconicsImageView leadingIcon, TextView labelText, LinearLayout containerLayout,
      IconicsImageView trailingIcon, CardView helperCard, TextView helperText,
      EditText inputField, TextView counterText) {
    this.inputField = inputField;
  }

}
