package ir.almelix.mpapp.activities;

import android.view.ViewGroup;
import android.widget.TextView;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.postrow.PostRowModel;

/**
 * Scrolls the post so a row sits about a third of a screen below the top, adjusted by the tapped
 * view's parent.
 */
public final class PostScrollRunnable2 implements Runnable {

    public final PostActivity activity;
    public final PostRowModel model;
    public final TextView view;

    public PostScrollRunnable2(PostActivity activity, PostRowModel model, TextView view) {
        this.activity = activity;
        this.model = model;
        this.view = view;
    }

    @Override
    public final void run() {
        // یک‌سوم اندازه صفحه به‌عنوان فاصله از بالا کم می‌شود
        final int screenHeight = AppUtils.getScreenHeight();
        final int offset = screenHeight / 3;

        final int top = model.getView().getTop() - offset;

        final int tagTop = ((ViewGroup) view.getParent()).getTop();

        // With a screen height of 1800, a row top of 2000 and a parent top of 150, y = 2000 - 600 +
        // 150 = 1550.
        final int y = top + tagTop;

        activity.binding.scrollView.smoothScrollTo(0, y);
    }
}
