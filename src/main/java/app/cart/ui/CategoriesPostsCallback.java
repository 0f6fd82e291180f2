/*
 * Lays out a leaf category's posts once the server replies, writing into CategoriesFragment's
 * shared fields (layoutManager, postsAdapter, binding) so the fragment and the tap listener use
 * the same objects. onSuccess caches the posts, hides the loading view, then picks a list or grid
 * layout manager with padding for the breadcrumb bar, builds a PostListAdapter2 and attaches a
 * CategoryPostClickListener last. onError hides the loading view and chooses between the
 * nothing-found view and an error dialog. Both callbacks return early once the host activity is
 * destroyed.
 */
package app.cart.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.PostListAdapter2;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;

import java.util.List;

/**
 * The posts of a leaf category (Post/get_list_by_cat): shown as a list or grid the way the
 * category asks, the same way as the cached posts when offline, and kept as that cache. 26404 (no
 * posts) shows nothing-found; another error a dialog whose confirm goes back.
 */
public final class CategoriesPostsCallback implements OnlineDAO.PostListListener {
    /**
     * The fragment both callbacks read from and write to, fixed at construction.
     */
    public final CategoriesFragment fragment;

    public CategoriesPostsCallback(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(List<Post> posts) {
        CategoriesFragment f = fragment;
        // A reply that arrives after the activity is gone touches no views, and the cache is not
        // written either.
        if (f.hostActivity.isDestroyed()) return;
        // Written before the empty check, so an empty reply also replaces whatever posts were
        // cached for this category id.
        f.cacheManager.saveCachedPosts(f.categoryId, Post.toJsonArray(posts));
        f.binding.loadingView.setVisibility(View.GONE);
        if (posts.size() < 1) {
            f.binding.nothingFoundView.setVisibility(View.VISIBLE);
            return;
        }
        // Stays 0 for the list layout and is handed to the adapter as the column count, so a list
        // passes 0 and a grid passes the computed count.
        int gridCount = 0;
        // Only list type 1 gives a single-column list; every other value falls through to the
        // grid.
        if (f.selectedCategory.getListType() == 1) {
            f.layoutManager = new LinearLayoutManager(f.hostActivity);
            f.binding.recyclerView.setClipToPadding(false);
            // Only the exact string "1" counts as active; the 45 dp top padding keeps the first
            // row clear of the breadcrumb, and clipToPadding false lets rows scroll under it.
            if (f.appConfig.getCategoryBreadcrumbActive().equals("1")) {
                f.binding.recyclerView.setPadding(0, AppUtils.dpToPx(45), 0, 0);
            }
        } else {
            gridCount = AppUtils.getGridColumnCount(f.hostActivity, f.selectedCategory.getGridWidth());
            f.layoutManager = new GridLayoutManager(f.hostActivity, gridCount);
            f.binding.recyclerView.setClipToPadding(false);
            // Half the box margin in pixels, used on all four sides: a box margin of 10 dp gives
            // dpToPx(10) / 2, so integer division drops an odd pixel.
            int margin = AppUtils.dpToPx(f.selectedCategory.getBoxMargin()) / 2;
            int topPadding = margin;
            // With the breadcrumb on, the top becomes 35 dp plus that half margin instead of the
            // half margin alone.
            if (f.appConfig.getCategoryBreadcrumbActive().equals("1")) {
                topPadding = AppUtils.dpToPx(35) + margin;
            }
            f.binding.recyclerView.setPadding(margin, topPadding, margin, margin);
        }
        // Subscription orders are parsed from rootConfig on every load and go to the adapter along
        // with the posts.
        List orders = AppUtils.parseSubscribeOrders(f.stringParser, f.rootConfig.getSubscribeOrders());
        f.postsAdapter = new PostListAdapter2(posts, f.hostActivity, f.appText, f.appConfig, f.fontManager, f.darkTheme,
                f.selectedCategory, gridCount, orders);
        f.binding.recyclerView.setLayoutManager(f.layoutManager);
        f.binding.recyclerView.setVisibility(View.VISIBLE);
        f.binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        f.binding.recyclerView.setAdapter(f.postsAdapter);
        // Set after setAdapter and given the same posts list, so a tap resolves its post from the
        // list the adapter shows.
        f.postsAdapter.listener = new CategoryPostClickListener(f, posts);
    }

    @Override
    public final void onError(SimpleError error) {
        CategoriesFragment f = fragment;
        if (f.hostActivity.isDestroyed()) return;
        f.binding.loadingView.setVisibility(View.GONE);
        // Only code 26404 leads to the nothing-found view; any other code shows the server's
        // message in a dialog.
        if (error.getErrorCode() == 26404) {
            f.binding.nothingFoundView.setVisibility(View.VISIBLE);
        } else {
            // The dialog is built on the fragment's container frame.
            FrameLayout root = f.binding.container;
            new DialogHelper(root, f.activity, f.cacheManager, f.rootConfig).showDialog(false, f.appText.getError(),
                    error.getErrorMessage(), f.appText.getOk(), "", "", new CategoryBackPressListener(f));
        }
    }
}
