/*
 * Holds the data of one item move in MainActivity's list: the source and destination indexes and
 * the list itself. The shown code only stores these values.
 */
package ir.almelix.mpapp.activities;

import java.util.List;

import ir.almelix.mpapp.libraries.HomeFragment;

public final class MainListEntry implements HomeFragment.ItemMoveListener {

    public final MainActivity activity;
    public final int fromIndex;
    public final int toIndex;
    public final List items;

    public MainListEntry(int fromIndex, int toIndex, MainActivity activity, List items) {
        this.activity = activity;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.items = items;
    }
}
