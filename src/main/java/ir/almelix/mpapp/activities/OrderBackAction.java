/*
 * Closes OrderActivity when its back control is clicked, with repeated taps filtered by
 * DebouncedClickListener.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class OrderBackAction extends DebouncedClickListener {
  public final OrderActivity activity;

  public OrderBackAction(OrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDebouncedClick() {
    activity.finish();
  }
}
