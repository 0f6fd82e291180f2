/*
 * Shows one entry of items in PostActivity's content text when the background work finishes. The
 * result must be an Integer index into items, and the element at that index must be a
 * CharSequence; e.g. result 2 displays items.get(2). A failure shows a fixed error message
 * instead.
 */
package ir.almelix.mpapp.activities;

import java.util.ArrayList;

import ir.almelix.mpapp.libraries.BackgroundRunner;

public final class PostDataListener implements BackgroundRunner.ResultCallback {

    public final PostActivity activity;
    public final ArrayList items;

    public PostDataListener(PostActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onSuccess(Object result) {
        Integer index = (Integer) result;
        activity.binding.contentText.setText((CharSequence) items.get(index.intValue()));
    }

    @Override
    public final void onError(String errorMessage) {
        activity.binding.contentText.setText("Error Reading Data From Server");
    }
}
