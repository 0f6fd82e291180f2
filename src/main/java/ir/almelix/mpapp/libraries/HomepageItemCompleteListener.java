/*
 * Continues the homepage build after an online load finishes. onComplete decrypts the item's data
 * asynchronously and hands the text to the fragment's bindItemData. It then asks the activity to
 * show the next item, using the MainListEntry kept as pager: fromIndex plus one is the next start,
 * and the chain stops once that index reaches toIndex. Both decrypt outcomes advance the chain.
 */
package ir.almelix.mpapp.libraries;

import ir.almelix.mpapp.activities.MainListEntry;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.HomepageItemsItem;

import java.util.List;

public final class HomepageItemCompleteListener implements OnlineDAO.CompletionListener {

    public final HomeFragment owner;
    public final NativeStringParser parser;
    public final HomepageItemsItem item;
    public final HomeFragment.ItemMoveListener pager;

    public HomepageItemCompleteListener(HomeFragment owner, NativeStringParser parser, HomepageItemsItem item, MainListEntry pager) {
        this.owner = owner;
        this.parser = parser;
        this.item = item;
        // The MainListEntry is stored in an ItemMoveListener field and cast back when the chain
        // advances.
        this.pager = pager;
    }

    @Override
    public final void onComplete() {
        parser.decryptAsync(item.getData(), new NativeStringParser.DecryptCallback() {
            @Override
            public final void onSuccess(String result) {
                owner.bindItemData(item, result);

                // Continue with the next homepage item, if any
                MainListEntry entry = (MainListEntry) pager;
                // With fromIndex 2 and toIndex 5, nextIndex is 3 and showHomepageItems(3, size,
                // items) runs. With toIndex 3 it stops. The end passed on is the full list size,
                // not toIndex.
                int nextIndex = entry.fromIndex + 1;
                if (entry.toIndex > nextIndex) {
                    List items = entry.items;
                    entry.activity.showHomepageItems(nextIndex, items.size(), items);
                }
            }

            // A decoding error skips this item and the chain continues with the next one.
            // Errors at the outer level are ignored.
            @Override
            public final void onError(String error) {
                MainListEntry entry = (MainListEntry) pager;
                int nextIndex = entry.fromIndex + 1;
                if (entry.toIndex > nextIndex) {
                    List items = entry.items;
                    entry.activity.showHomepageItems(nextIndex, items.size(), items);
                }
            }
        });
    }

    @Override
    public final void onError(String error) {
    }
}
