/*
 * Closes the messages screen on a debounced click by calling finish() on the MessagesActivity
 * given to the constructor.
 */
package ir.almelix.mpapp.activities;

import app.widget.DebouncedClickListener;

public final class CloseMessagesAction extends DebouncedClickListener {
    public final MessagesActivity messagesActivity;

    public CloseMessagesAction(MessagesActivity messagesActivity) {
        this.messagesActivity = messagesActivity;
    }

    @Override public final void onDebouncedClick() {
        messagesActivity.finish();
    }
}
