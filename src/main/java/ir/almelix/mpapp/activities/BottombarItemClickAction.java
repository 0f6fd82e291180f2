/*
 * Routes a debounced tap on one bottom-bar item to MainActivity.decryptNativeString, passing the
 * host activity and that item's intent type and data.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.BottombarItemsItem;
import app.widget.DebouncedClickListener;

/**
 * Click handler for each bottom-navigation item.
 */
public final class BottombarItemClickAction extends DebouncedClickListener {

    public final MainActivity activity;
    public final BottombarItemsItem item;

    public BottombarItemClickAction(MainActivity activity, BottombarItemsItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onDebouncedClick() {
        // The item's intent fields are read at click time, not when the listener is built.
        MainActivity.decryptNativeString(activity, item.getIntentType(), item.getIntentData());
    }
}
