/*
 * Fills one homepage row from a post-list load. An error hides the loader and the list, then shows
 * textView and errorText with the server message. On success it caches the posts under the
 * category key, builds a horizontal PostLineAdapter and wires its item and "more" clicks. Both
 * paths return at once when the hosting activity is destroyed, so views of a finished screen are
 * left untouched.
 */
package ir.almelix.mpapp.libraries;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import adapters.PostLineAdapter;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.HomepageItemsItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;

import java.util.List;

public final class LinePostsLoadCallback implements OnlineDAO.PostListListener {

    public final HomeFragment owner;
    public final AVLoadingIndicatorView loader;
    public final RecyclerView recycler;
    public final String categoryKey;
    public final HomepageItemsItem item;
    public final LinearLayout layout;
    public final TextView textView;
    public final TextView errorText;

    public LinePostsLoadCallback(HomeFragment owner, AVLoadingIndicatorView loader, RecyclerView recycler, String categoryKey, HomepageItemsItem item, LinearLayout layout, TextView textView, TextView errorText) {
        this.owner = owner;
        this.loader = loader;
        this.recycler = recycler;
        this.categoryKey = categoryKey;
        this.item = item;
        this.layout = layout;
        this.textView = textView;
        this.errorText = errorText;
    }

    @Override
    public final void onError(SimpleError error) {
        if (owner.activity.isDestroyed()) return;

        loader.setVisibility(View.GONE);
        recycler.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.VISIBLE);
        // The text shown is the error's message as SimpleError returns it.
        errorText.setText(error.getErrorMessage());

    }

    @Override
    public final void onSuccess(List<Post> items) {
        if (owner.activity.isDestroyed()) return;

        loader.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
        // The key is parsed with -1 as fallback, so a non-numeric key such as "abc" caches the
        // posts under -1 instead of throwing.
        owner.userSession.saveCachedPosts(AppUtils.parseIntOrDefault(-1, categoryKey), Post.toJsonArray(items));
        PostLineAdapter adapter = new PostLineAdapter(item.getBoldText(), items, owner.activity, owner.appText, owner.appConfig, item, owner.fontProvider, owner.isDark, owner.subscribeOrders);
        // Horizontal and not reversed, so position 0 sits at the start edge of the row.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(owner.activity, LinearLayoutManager.HORIZONTAL, false);
        recycler.setClipToPadding(false);
        recycler.setLayoutManager(layoutManager);
        recycler.setVisibility(View.VISIBLE);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);
        // The listener is set after setAdapter and reads the same items list the adapter shows, so
        // a click position indexes the tapped post.
        adapter.listener = new PostLineAdapter.PostListener() {
            @Override
            public final void onItemClick(int position) {
                AppUtils.openPost(owner.activity, owner.rootConfig, owner.userSession, layout, items.get(position), 0, "");

            }

            @Override
            public final void onMoreClick() {
                // "More" launches the intent type and data pair configured on this homepage item,
                // anchored on the row's layout.
                new IntentLauncher(layout, owner.activity, owner.userSession, owner.rootConfig).launch(item.getLinePostFirstItemAsImageIntentType(), item.getLinePostFirstItemAsImageIntentData());
            }
        };

    }
}
