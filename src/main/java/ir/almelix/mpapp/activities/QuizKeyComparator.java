/*
 * Orders QuizKeyModel objects by their getQ values, using compareTo in ascending order.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.QuizKeyModel;

import java.util.Comparator;

public final class QuizKeyComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        // A raw Comparator, so any argument that is not a QuizKeyModel throws ClassCastException.
        QuizKeyModel e1 = (QuizKeyModel) o1;
        QuizKeyModel e2 = (QuizKeyModel) o2;
        return e1.getQ().compareTo(e2.getQ());
    }
}
