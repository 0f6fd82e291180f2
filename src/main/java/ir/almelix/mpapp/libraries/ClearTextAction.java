/*
 * Empties the given EditText's content when a debounced click arrives; the view itself stays in
 * place.
 */
package ir.almelix.mpapp.libraries;

import android.widget.EditText;

import app.widget.DebouncedClickListener;

public final class ClearTextAction extends DebouncedClickListener {

    public final EditText input;

    public ClearTextAction(EditText input) {
        this.input = input;
    }

    @Override
    public final void onDebouncedClick() {
        input.getText().clear();
    }
}
