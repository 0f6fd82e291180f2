/*
 * Compares by the compareTo of the getQNum values; an element that is not a QuizQuestionModel
 * makes the cast throw ClassCastException.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.QuizQuestionModel;

import java.util.Comparator;

// Orders quiz questions by their question number.
public final class QuizQuestionNumberComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        QuizQuestionModel m1 = (QuizQuestionModel) o1;
        QuizQuestionModel m2 = (QuizQuestionModel) o2;
        return m1.getQNum().compareTo(m2.getQNum());
    }
}
