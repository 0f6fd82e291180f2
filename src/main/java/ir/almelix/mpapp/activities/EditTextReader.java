/*
 * Reads an EditText's text with surrounding whitespace trimmed; input that is only whitespace
 * gives an empty string.
 */
package ir.almelix.mpapp.activities;

import android.widget.EditText;

public final class EditTextReader {

    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
