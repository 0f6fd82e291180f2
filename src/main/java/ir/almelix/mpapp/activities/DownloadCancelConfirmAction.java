/*
 * On a debounced click, asks the user to confirm cancelling the download in a custom dialog. The
 * dialog is built from the host DownloadDialogActivity's views, config and texts, and its outcome
 * goes to a DownloadCompletionListener that is given this action.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import app.widget.DebouncedClickListener;

public final class DownloadCancelConfirmAction extends DebouncedClickListener {
  public final DownloadDialogActivity activity;

  public DownloadCancelConfirmAction(DownloadDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDebouncedClick() {
    DownloadDialogActivity host = activity;
    // The two empty strings leave those dialog text slots blank. The button labels passed are the
    // cancel-download and resume-download texts.
    new DialogHelper(host.views.rootLayout, host.activity, host.configManager, host.rootConfig)
        .showCustomDialog(
            true,
            host.appText.getAreYouSure(),
            "",
            host.appText.getCancelDownload(),
            host.appText.getResumeDownload(),
            "",
            new DownloadCompletionListener(this));
  }
}
