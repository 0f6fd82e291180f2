/*
 * Click listener for posts in a category list: it opens the tapped post through AppUtils.openPost,
 * along with a list built from all the posts.
 */
package app.cart.ui;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Post;

import java.util.List;

import adapters.PostListAdapter2;

public final class CategoryPostClickListener implements PostListAdapter2.OnPostClickListener {
    public final CategoriesFragment fragment;
    public final List posts;

    public CategoryPostClickListener(CategoriesFragment fragment, List posts) {
        this.fragment = fragment;
        this.posts = posts;
    }

    @Override
    public final void onItemClick(int i) {
        // The flag passed to openPost is 0 when the config's jump-to-next-previous value is "0" or
        // when the list holds more than 100 posts, and 1 otherwise; so 100 posts give 1 and 101
        // give 0.
        boolean z = true;
        if (this.posts.size() > 100) {
            z = false;
        }
        CategoriesFragment categoriesFragment = this.fragment;
        AppUtils.openPost(categoriesFragment.activity, categoriesFragment.rootConfig, categoriesFragment.cacheManager, categoriesFragment.binding.container, (Post) this.posts.get(i), categoriesFragment.appConfig.getJumpToNextPrevious().equals("0") ? 0 : z ? 1 : 0, AppUtils.buildPostList(this.posts));
    }
}
