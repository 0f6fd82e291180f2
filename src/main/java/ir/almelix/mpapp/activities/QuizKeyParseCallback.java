/*
 * Receives the decrypted quiz key text, parses it as a JSON array of QuizKeyModel and passes the
 * rows to the compare activity. Decryption errors are ignored.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.QuizKeyModel;

import java.util.ArrayList;

public final class QuizKeyParseCallback implements NativeStringParser.DecryptCallback {

    public final QuizKeyCompareActivity activity;

    public QuizKeyParseCallback(QuizKeyCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String decrypted) {
        ArrayList<QuizKeyModel> models = new ArrayList<>(QuizKeyModel.fromJsonArray(decrypted));
        // The compared-key label is made visible only with two or more rows; with one row or none
        // its visibility is left unchanged.
        if (models.size() > 1) {
            activity.views.keyComparedText.setVisibility(View.VISIBLE);
        }
        // Rows are added in the order the JSON array gives them.
        activity.addQuizKeyRows(models);
    }

    @Override
    public final void onError(String message) {

    }


}
