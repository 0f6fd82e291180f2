/*
 * Ties one navigation drawer item to a debounced click. The click passes the main screen and the
 * item's intent type and intent data to MainActivity.decryptNativeString. The item is fixed when
 * the action is built.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.NavdrawerItemsItem;
import app.widget.DebouncedClickListener;

public final class NavDrawerItemAction
        extends DebouncedClickListener {

    public final MainActivity activity;
    public final NavdrawerItemsItem item;

    public NavDrawerItemAction(
            MainActivity activity,
            NavdrawerItemsItem item
    ) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onDebouncedClick() {
        MainActivity.decryptNativeString(
                activity,
                item.getIntentType(),
                item.getIntentData()
        );
    }
}
