/*
 * Asks the input method service to show the soft keyboard for the post screen's input field, using
 * the implicit flag. Any exception, such as one from a missing service, is caught and ignored, so
 * this delayed call cannot crash the screen.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardRunnable implements Runnable {

    public final ShowSearchInputAction holder;

    public ShowKeyboardRunnable(ShowSearchInputAction holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            InputMethodManager imm = (InputMethodManager)
                    holder.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(holder.activity.binding.inputField, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ignored) {
        }
    }
}
