/*
 * Resolves a color resource against the quiz results screen and adds the resulting color int to
 * the end of the given list.
 */
package ir.almelix.mpapp.activities;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class QuizResultCollector {

    public static void collectScore(
            QuizResultsActivity activity,
            int resId,
            ArrayList accumulator
    ) {
        accumulator.add(ContextCompat.getColor(activity, resId));
    }
}
