/*
 * Closes QuizKeyCompareActivity when its back control gets a debounced click, the same as the
 * close action does.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class QuizKeyCompareBackAction extends DebouncedClickListener {
  public final QuizKeyCompareActivity activity;

  public QuizKeyCompareBackAction(QuizKeyCompareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDebouncedClick() {
    activity.finish();
  }
}
