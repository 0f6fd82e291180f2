/*
 * Keeps five views of a list item from its constructor: an EditText input, three LinearLayout rows
 * and a TextView label. The three rows share a type and sit at the fifth, eighth and tenth
 * positions, so the caller's argument order decides which field gets which row.
 */
package app.layout;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

public final class ListItemBinding {

  public final EditText inputField;

  public final LinearLayout firstRow;
  public final LinearLayout secondRow;

  public final TextView label;
  public final LinearLayout footerRow;

  public ListItemBinding(LinearLayout rootView, IconicsImageView iconView, TextView titleText,
      EditText inputField, LinearLayout firstRow, TextView hintText,
      AVLoadingIndicatorView progressIndicator, LinearLayout secondRow, TextView label,
      LinearLayout footerRow, CardView card, TextView footerText) {
    this.inputField = inputField;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.label = label;
    this.footerRow = footerRow;
  }

}
