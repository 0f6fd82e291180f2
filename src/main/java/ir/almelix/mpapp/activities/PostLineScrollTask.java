/*
 * Runnable that scrolls the post screen so that one line of a row's text sits about a third of the
 * screen height below the top. It needs a laid-out TextView, because getLayout returns null before
 * layout.
 */
package ir.almelix.mpapp.activities;

import android.widget.TextView;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.postrow.PostRowModel;

public final class PostLineScrollTask implements Runnable {

    public final PostActivity activity;
    public final PostRowModel row;
    public final TextView textView;
    public final int position;

    public PostLineScrollTask(PostActivity activity, PostRowModel row, TextView textView, int position) {
        this.activity = activity;
        this.row = row;
        this.textView = textView;
        this.position = position;
    }

    @Override
    public void run() {
        int paddingThird = AppUtils.getScreenHeight() / 3;
        // For a row top of 2000, a screen height of 1800 and a line top of 300, this gives 2000 -
        // 600 + 300 = 1700.
        int scrollY = (row.getView().getTop() - paddingThird) + textView.getLayout().getLineTop(position);
        activity.binding.scrollView.smoothScrollTo(0, scrollY);
    }
}
