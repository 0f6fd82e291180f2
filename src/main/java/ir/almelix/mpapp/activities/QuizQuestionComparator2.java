/*
 * Orders quiz questions by ascending question number, using that number's own compareTo. Both
 * arguments are cast to QuizQuestionModel, so any other type throws ClassCastException.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.QuizQuestionModel;

import java.util.Comparator;

public final class QuizQuestionComparator2
        implements Comparator {

    @Override
    public int compare(Object a, Object b) {
        QuizQuestionModel first = (QuizQuestionModel) a;
        QuizQuestionModel second = (QuizQuestionModel) b;
        return first.getQNum().compareTo(second.getQNum());
    }
}
