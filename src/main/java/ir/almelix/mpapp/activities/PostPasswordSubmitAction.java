package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

/**
 * Click handler that passes the protection password of the current post to the string parser.
 */
public final class PostPasswordSubmitAction extends DebouncedClickListener {

    public final PostActivity activity;

    public PostPasswordSubmitAction(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        // The stored password is trimmed before decrypting, and PostPasswordVerifier receives the
        // result together with this action.
        activity.stringParser.decryptAsync(
                activity.currentPost.getPasswordProtected().trim(),
                new PostPasswordVerifier(this));
    }
}
