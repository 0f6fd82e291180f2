package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

import java.util.ArrayList;

import media.ExoMediaPlaylist;

/**
 * Rebuilds an ExoMediaPlaylist from a Bundle, using defaults for missing keys.
 */
public final class ExoBundleCreator implements Bundleable.Creator {

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        ArrayList<Bundle> mediaItemBundles =
                bundle.getParcelableArrayList(ExoMediaPlaylist.KEY_ITEMS);
        // With no item list the result has an empty array instead of null.
        ExoMediaPlaylist.ExoMediaItemData[] items =
                mediaItemBundles == null
                        ? new ExoMediaPlaylist.ExoMediaItemData[0]
                        : new ExoMediaPlaylist.ExoMediaItemData[mediaItemBundles.size()];
        if (mediaItemBundles != null) {
            for (int i = 0; i < mediaItemBundles.size(); i++) {
                items[i] = (ExoMediaPlaylist.ExoMediaItemData) ExoMediaPlaylist.ExoMediaItemData.CREATOR.fromBundle(mediaItemBundles.get(i));
            }
        }
        long startPositionMs = bundle.getLong(ExoMediaPlaylist.KEY_POSITION_MS, 0);
        // The duration default is Long.MIN_VALUE + 1, ExoPlayer's marker for an unset time.
        long durationUs = bundle.getLong(ExoMediaPlaylist.KEY_DURATION_MS, -9223372036854775807L);
        int startWindowIndex = bundle.getInt(ExoMediaPlaylist.KEY_WINDOW_INDEX, 0);
        return new ExoMediaPlaylist(
                null, items, startPositionMs, durationUs, startWindowIndex);
    }

    /**
     * Sets the layout direction of the dialog's whole window through its decor view.
     */
    public static void setDialogLayoutDirection(Dialog dialog, int direction) {
        dialog.getWindow().getDecorView().setLayoutDirection(direction);
    }
}
