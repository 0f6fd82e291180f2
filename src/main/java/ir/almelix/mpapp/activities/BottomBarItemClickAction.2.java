/*
 * On a debounced click of a bottom-navigation item, passes that item's intent type and intent
 * data, with the MainActivity, to MainActivity.decryptNativeString; the item is fixed at
 * construction.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.models.BottombarItemsItem;

/**
 * Click handler for each bottom-navigation item.
 */
public final class BottomBarItemClickAction extends DebouncedClickListener {

    public final MainActivity activity;
    public final BottombarItemsItem item;

    public BottomBarItemClickAction(MainActivity activity, BottombarItemsItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onDebouncedClick() {
        BottombarItemsItem item = this.item;
        MainActivity.decryptNativeString(activity, item.getIntentType(), item.getIntentData());
    }
}
