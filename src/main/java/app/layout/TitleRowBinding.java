/*
 * Holds a row's LinearLayout root and its title TextView, both set once by the constructor.
 */
package app.layout;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TitleRowBinding {

  public final LinearLayout rootView;

  public final TextView titleText;

  public TitleRowBinding(LinearLayout rootView, TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

}
