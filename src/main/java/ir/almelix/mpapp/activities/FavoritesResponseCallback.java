package ir.almelix.mpapp.activities;

import adapters.PostListAdapter;
import ir.almelix.mpapp.models.Post;

import java.util.List;

/**
 * The favourites list's row listener: PostClickHandler opens posts.get(position) through the
 * activity of the load callback that showed the list.
 */
public final class FavoritesResponseCallback implements PostListAdapter.PostListener {
    public final FavoritesLoadCallback outer;
    public final List<Post> posts;

    public FavoritesResponseCallback(FavoritesLoadCallback outer, List<Post> posts) {
        this.outer = outer;
        this.posts = posts;
    }
}
