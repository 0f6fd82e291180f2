/*
 * Orders quiz questions by ascending question number, using the natural compareTo of getQNum. Both
 * arguments must be QuizQuestionModel instances.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.QuizQuestionModel;

import java.util.Comparator;

public final class QuizQuestionComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((QuizQuestionModel) obj).getQNum().compareTo(((QuizQuestionModel) obj2).getQNum());
    }
}
