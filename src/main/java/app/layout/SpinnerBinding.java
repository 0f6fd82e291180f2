package app.layout;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * The views of library_almelix_spinner: the chosen text and the down chevron of AlmelixSpinner.
 */
public final class SpinnerBinding {

    public final LinearLayout rootView;
    public final IconicsImageView spinnerIcon;
    public final TextView spinnerTitle;

    public SpinnerBinding(LinearLayout rootView, IconicsImageView spinnerIcon, TextView spinnerTitle) {
        this.rootView = rootView;
        this.spinnerIcon = spinnerIcon;
        this.spinnerTitle = spinnerTitle;
    }
}
