/*
 * Handles a tap on a product gallery image. It reads the adapter's listener at click time and,
 * when one is set, starts GalleryShowActivity by class name with the bound position, save option 0
 * and the listener's item list.
 */
package adapters;

import android.content.Intent;

import app.widget.DebouncedClickListener;

import ir.almelix.mpapp.activities.PhysicalProductActivity;
import ir.almelix.mpapp.activities.PhysicalProductActivity.ProductListenerImpl;

public final class ProductItemClickHandler extends DebouncedClickListener {
    public final ProductGalleryAdapter.ProductImageViewHolder holder;
    public final int position;

    public ProductItemClickHandler(ProductGalleryAdapter.ProductImageViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override public final void onDebouncedClick() {
        ProductGalleryAdapter.ProductListener onItemClickListener = holder.adapter.listener;
        if (onItemClickListener == null) return;
        ProductListenerImpl l = (ProductListenerImpl) onItemClickListener;
        PhysicalProductActivity pa = l.outer;
        // The target is named as a string with setClassName, which takes the package from the
        // activity passed as context.
        Intent intent = new Intent().setClassName(pa.selfActivity, "ir.almelix.mpapp.activities.GalleryShowActivity");
        intent.putExtra("pos", position);
        // This path always passes 0, while the grid gallery passes its activity's save count.
        intent.putExtra("save_option", 0);
        intent.putExtra("data", l.items);
        pa.startActivity(intent);
    }
}
