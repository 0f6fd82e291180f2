/*
 * Loads the posts for a homepage row into its views. A failure hides the loader and the
 * RecyclerView and reveals textView and errorText, which shows the error message. A success caches
 * the posts by category key, then shows them through a horizontal PostLineAdapter whose item and
 * "more" taps open a post or the item's configured target. Each callback first returns when the
 * owner's activity is destroyed, so nothing touches a dead screen.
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

public final class PostsRowLoadCallback implements OnlineDAO.PostListListener {

    public final HomeFragment owner;
    public final AVLoadingIndicatorView loader;
    public final RecyclerView recycler;
    public final String categoryKey;
    public final HomepageItemsItem item;
    public final LinearLayout layout;
    public final TextView textView;
    public final TextView errorText;

    public PostsRowLoadCallback(HomeFragment owner, AVLoadingIndicatorView loader, RecyclerView recycler, String categoryKey, HomepageItemsItem item, LinearLayout layout, TextView textView, TextView errorText) {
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
        // The message comes straight from the SimpleError passed in.
        errorText.setText(error.getErrorMessage());
    }


    @Override
    public final void onSuccess(List<Post> items) {
        if (owner.activity.isDestroyed()) return;

        loader.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
        // Posts are cached by the parsed category key; a key that is not a number, e.g. "12a",
        // falls back to -1 rather than raising an exception.
        owner.userSession.saveCachedPosts(AppUtils.parseIntOrDefault(-1, categoryKey), Post.toJsonArray(items));
        PostLineAdapter adapter = new PostLineAdapter(item.getBoldText(), items, owner.activity, owner.appText, owner.appConfig, item, owner.fontProvider, owner.isDark, owner.subscribeOrders);
        // A horizontal, non-reversed manager places the first post at the row's start edge.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(owner.activity, LinearLayoutManager.HORIZONTAL, false);
        recycler.setClipToPadding(false);
        recycler.setLayoutManager(layoutManager);
        recycler.setVisibility(View.VISIBLE);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);
        // Clicks are wired after the adapter is attached and index the same items list, so a
        // position maps to the post on screen.
        adapter.listener = new PostLineAdapter.PostListener() {
            @Override
            public final void onItemClick(int position) {
                AppUtils.openPost(owner.activity, owner.rootConfig, owner.userSession, layout, items.get(position), 0, "");

            }

            @Override
            public final void onMoreClick() {
                // The "more" tap launches the intent type and data stored on the homepage item,
                // using the row layout as anchor.
                new IntentLauncher(layout, owner.activity, owner.userSession, owner.rootConfig).launch(item.getLinePostFirstItemAsImageIntentType(), item.getLinePostFirstItemAsImageIntentData());
            }
        };

    }
}
