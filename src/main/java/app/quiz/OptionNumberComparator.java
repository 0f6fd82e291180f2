package app.quiz;

import ir.almelix.mpapp.models.quizitems.OptionsItem;

import java.util.Comparator;

/**
 * A {@link Comparator} implementation for sorting {@link OptionsItem} objects
 * by their option number.
 */
public final class OptionNumberComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        OptionsItem optionsItem = (OptionsItem) obj;
        OptionsItem optionsItem2 = (OptionsItem) obj2;
        // Uses getANum's natural ordering. A null number on the first item throws
        // NullPointerException. Non-OptionsItem arguments throw ClassCastException.
        return optionsItem.getANum().compareTo(optionsItem2.getANum());
    }
}
