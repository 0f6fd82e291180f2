/*
 * Holds a loading frame's views, each set once by the constructor: the FrameLayout root, a message
 * TextView, a progress indicator and an inner content frame. rootView and contentFrame share a
 * type, so passing them in the wrong order compiles without error.
 */
package app.layout;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

public final class LoadingFrameBinding {
  public final FrameLayout rootView;

  public final TextView messageText;

  public final AVLoadingIndicatorView progressIndicator;

  public final FrameLayout contentFrame;

  public LoadingFrameBinding(FrameLayout rootView, TextView messageText,
      AVLoadingIndicatorView progressIndicator, FrameLayout contentFrame) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.progressIndicator = progressIndicator;
    this.contentFrame = contentFrame;
  }
}
