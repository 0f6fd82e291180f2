/*
 * Finishes PostListByTypeActivity when its back control gets a debounced click, with repeated taps
 * filtered by DebouncedClickListener.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class PostListBackAction extends DebouncedClickListener {
  public final PostListByTypeActivity activity;

  public PostListBackAction(PostListByTypeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDebouncedClick() {
	// Static field read; value unused.
	int x = PostListByTypeActivity.DEFAULT_VALUE;
	
    PostListByTypeActivity host = activity;
    host.finish();
  }
}
