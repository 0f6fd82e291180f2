/*
 * Handles a tap on a gallery cell. It reads the adapter's listener at click time and, when one is
 * set, starts GalleryShowActivity with the bound position, the activity's save count and its image
 * list as extras.
 */
package adapters;

import android.content.Intent;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.activities.GalleryActivity;
import ir.almelix.mpapp.activities.GalleryShowActivity;
import ir.almelix.mpapp.activities.ItemClickListener;

public final class GalleryItemClickHandler extends DebouncedClickListener {
    public final GalleryGridAdapter.GalleryViewHolder holder;
    public final int position;

    public GalleryItemClickHandler(GalleryGridAdapter.GalleryViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override public final void onDebouncedClick() {
        GalleryGridAdapter.GalleryListener onItemClickListener = holder.adapter.listener;
        // With a null listener the tap does nothing.
        if (onItemClickListener == null) return;
        // Any other GalleryListener implementation makes this cast throw ClassCastException.
        ItemClickListener l = (ItemClickListener) onItemClickListener;
        GalleryActivity ga = l.activity;
        Intent intent = new Intent(ga.context, GalleryShowActivity.class);
        intent.putExtra("pos", position);
        intent.putExtra("save_option", ga.saveCount);
        intent.putExtra("data", ga.images);
        ga.startActivity(intent);
    }
}
