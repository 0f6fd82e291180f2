/*
 * Passes the text that NativeStringParser delivers on success to the PostActivity's
 * renderPostJson, which renders the post from it.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.NativeStringParser;

public final class PostParseCallback implements NativeStringParser.DecryptCallback {

    public final PostActivity activity;

    public PostParseCallback(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String post) {
        activity.renderPostJson(post);
    }

    @Override
    public final void onError(String sOut) {
    }

}
