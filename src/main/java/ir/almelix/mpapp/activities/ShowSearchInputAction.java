/*
 * Opens the text input on the post screen when the control gets a debounced click. It first calls
 * PostActivity.dismissDialog, then shows the input layout with an emptied, focused field. It asks
 * for the soft keyboard 200 ms later through ShowKeyboardRunnable.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import app.widget.DebouncedClickListener;

public final class ShowSearchInputAction
        extends DebouncedClickListener {

    public final PostActivity activity;

    public ShowSearchInputAction(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick() {
        PostActivity.dismissDialog(activity);
        activity.binding.inputLayout.setVisibility(View.VISIBLE);
        activity.binding.inputField.setText("");
        activity.binding.inputField.requestFocus();
        activity.binding.inputField.postDelayed(
                new ShowKeyboardRunnable(this),
                200
        );
    }
}
