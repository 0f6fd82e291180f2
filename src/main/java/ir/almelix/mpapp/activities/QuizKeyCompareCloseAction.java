/*
 * Closes QuizKeyCompareActivity when its close control gets a debounced click, finishing it just
 * as the back action does.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class QuizKeyCompareCloseAction extends DebouncedClickListener {
  public final QuizKeyCompareActivity activity;

  public QuizKeyCompareCloseAction(QuizKeyCompareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDebouncedClick() {
    activity.finish();
  }
}
