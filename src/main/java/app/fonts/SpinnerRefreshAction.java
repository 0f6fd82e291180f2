/*
 * On a debounced click, asks the AlmelixSpinner to show its dialog; the action keeps no state
 * beyond that spinner.
 */
package app.fonts;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.libraries.AlmelixSpinner;

public final class SpinnerRefreshAction extends DebouncedClickListener {

    public final AlmelixSpinner spinner;

    public SpinnerRefreshAction(AlmelixSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onDebouncedClick() {
        spinner.showDialog();
    }
}
