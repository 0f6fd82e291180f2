/*
 * Dismisses the post dialog and opens the system share chooser. The post's share text is sent as
 * plain text, with the app name as subject and appText's share label as the chooser title.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;

import ir.almelix.mpapp.R;
import app.widget.DebouncedClickListener;

/**
 * Click listener that runs the associated action.
 */
public final class SharePostAction extends DebouncedClickListener {
    public final PostActivity activity;

    public SharePostAction(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        PostActivity.dismissDialog(activity);
        // ACTION_SEND with type text/plain lists apps that accept text; createChooser shows the
        // picker even when a default app is set.
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(
            android.content.Intent.EXTRA_SUBJECT,
            activity.getResources().getString(R.string.app_name)
        );
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, activity.shareText);
        activity.startActivity(Intent.createChooser(shareIntent, activity.appText.getShare()));
    }
}
