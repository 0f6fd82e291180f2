/*
 * Keeps one view of a text field, its EditText input, which is the fourth of nine constructor
 * arguments; only that one is stored as a field.
 */
package app.layout;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

public final class TextFieldBinding {

  public final EditText inputField;

  public TextFieldBinding(LinearLayout rootView, IconicsImageView iconView, TextView titleText,
      EditText inputField, TextView labelText, LinearLayout contentLayout, CardView card,
      TextView errorText, TextView counterText) {
    this.inputField = inputField;
  }

}
