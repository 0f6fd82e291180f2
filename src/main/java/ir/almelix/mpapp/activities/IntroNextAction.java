/*
 * Moves the intro pager forward one page per debounced click. It finishes the intro activity once
 * the current page equals the host's lastIndex.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class IntroNextAction extends DebouncedClickListener {
  public final IntroActivity activity;

  public IntroNextAction(IntroActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDebouncedClick() {
    IntroActivity host = activity;
    if (host.lastIndex == host.binding.viewPager.getCurrentItem()) {
      host.finish();
    } else {
      // Moves to the current index plus one, so with lastIndex 3 a click on page 1 goes to page 2.
      host.binding.viewPager.setCurrentItem(host.binding.viewPager.getCurrentItem() + 1);
    }
  }
}
