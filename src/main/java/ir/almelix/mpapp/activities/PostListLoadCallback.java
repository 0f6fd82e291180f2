/*
 * Acts as a PostListAdapter3 click listener that holds a PostListByTypeActivity and a raw List of
 * posts; it declares no methods of its own.
 */
package ir.almelix.mpapp.activities;

import java.util.List;

import adapters.PostListAdapter3;

public final class PostListLoadCallback implements PostListAdapter3.OnPostClickListener {
  public final PostListByTypeActivity activity;
  public final List posts;

  public PostListLoadCallback(PostListByTypeActivity activity, List posts) {
    this.activity = activity;
    this.posts = posts;
  }
}
