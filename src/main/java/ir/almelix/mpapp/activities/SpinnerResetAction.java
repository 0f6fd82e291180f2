/*
 * Debounced click handler that opens the selection dialog of the spinner it was built with.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.AlmelixSpinner;
import app.widget.DebouncedClickListener;

public final class SpinnerResetAction extends DebouncedClickListener {

    public final AlmelixSpinner spinner;

    public SpinnerResetAction(AlmelixSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onDebouncedClick() {
        spinner.showDialog();
    }
}
