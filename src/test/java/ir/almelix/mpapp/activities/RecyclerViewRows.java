package ir.almelix.mpapp.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Lays a RecyclerView out at a phone's size so its rows exist as child views. */
final class RecyclerViewRows {

    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
