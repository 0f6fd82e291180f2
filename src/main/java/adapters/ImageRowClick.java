/*
 * Opens whatever an ImageRow points to when its cell is tapped. After debouncing, it builds a new
 * IntentLauncher from the owning adapter's container, activity, settings and root config. It then
 * launches the row's intent type and intent data, creating a fresh launcher on each click.
 */
package adapters;

import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.homeitems.ImageRow;

public final class ImageRowClick extends DebouncedClickListener {
    public final ImageRowAdapter
    .ImageRowViewHolder holder;
    public final ImageRow row;

    public ImageRowClick(ImageRowAdapter.ImageRowViewHolder holder, ImageRow row) {
        this.holder = holder;
        this.row = row;
    }

    @Override
    public final void onDebouncedClick() {
        IntentLauncher launcher = new IntentLauncher(
                holder.owner.container,
                holder.owner.activity,
                holder.owner.settings,
                holder.owner.rootConfig
        );
        launcher.launch(row.getIntentType(), row.getIntentData());
    }
}
