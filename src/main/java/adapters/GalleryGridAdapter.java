/*
 * Shows a grid of image URLs. onCreateViewHolder inflates each cell and wires its image view by
 * hand. onBindViewHolder loads the URL at that position with Glide and attaches a
 * GalleryItemClickHandler that holds the position. The listener field is null until a caller
 * assigns it, and the click handler reads it through the holder's adapter reference only at click
 * time, so it can be set after binding.
 */
package adapters;

import databinding.GalleryGridItemBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import eferdowsi.app.R;

import java.util.ArrayList;

public final class GalleryGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * The constructor replaces this empty list. urls must not be null, because getItemCount() reads its size.
     */
    public ArrayList<String> urls = new ArrayList<>();
    /**
     * Null until set from outside. GalleryItemClickHandler ignores taps while it is null and
     * otherwise casts it to ItemClickListener.
     */
    public GalleryListener listener;

    public GalleryGridAdapter(ArrayList<String> urls, Context context) {

        this.urls = urls;
        this.context = context;

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the returned item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_grid_item, parent, false);

        int id1 = R.id.image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, id1);
        if (imageView == null) {
            String missingId = itemView.getResources().getResourceName(id1);
            // Fails at creation with the full resource name when the layout lacks the image view,
            // instead of failing later at bind time.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout rootLayout = (LinearLayout) itemView;
        GalleryGridItemBinding binding = new GalleryGridItemBinding(rootLayout, imageView);

        return new GalleryViewHolder(binding);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        GalleryViewHolder viewHolder = (GalleryViewHolder) holder;

        // thumbnail(0.1f) first shows a copy at a tenth of the target size while the full image
        // loads.
        Glide.with(viewHolder.adapter.context).load(viewHolder.adapter.urls.get(position))
                .thumbnail(0.1f)
                .into(viewHolder.binding.imageView);

        // A new handler is made on each bind, so a tap opens the position from this holder's
        // latest bind.
        viewHolder.binding.imageView.setOnClickListener(new GalleryItemClickHandler(viewHolder, position));

    }


    @Override
    public final int getItemCount() {
        return urls.size();
    }

    /**
     * Delegates to onBindViewHolder, so both binding paths load the same image.
     */
    public final void e(RecyclerView.ViewHolder holder, int position) {

        onBindViewHolder(holder, position);

    }


    public interface GalleryListener {

    }

    public final class GalleryViewHolder extends RecyclerView.ViewHolder {

        // Owning adapter, read while binding and by the click handler
        final GalleryGridAdapter adapter = GalleryGridAdapter.this;
        public final GalleryGridItemBinding binding;

        public GalleryViewHolder(GalleryGridItemBinding itemView) {
            super(itemView.root);
            binding = itemView;
        }
    }
}
