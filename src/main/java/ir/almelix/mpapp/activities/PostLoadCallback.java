package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;

/**
 * The product page's Post/get reply: the product is kept for offline reading and shown (or its
 * under-construction screen); an error hides the loader and shows a dialog whose OK closes the
 * page. Nothing is touched once the activity is destroyed.
 */
public final class PostLoadCallback implements OnlineDAO.PostListener {
    public final PhysicalProductActivity activity;

    public PostLoadCallback(PhysicalProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Post post) {
        if (!activity.activityContext.isDestroyed()) {
            activity.post = post;
            activity.session.savePost(activity.postId, post.toJson());
            activity.setupUnderConstruction();
        }
    }

    @Override
    public final void onError(SimpleError error) {
        if (!activity.activityContext.isDestroyed()) {
            activity.binding.loadingView.setVisibility(View.GONE);
            String message = error.getErrorMessage();
            // Error code 26404 shows the local not-found text instead of the server message.
            if (error.getErrorCode().intValue() == 26404) {
                message = activity.appText.getPostNotFound404Error();
            }
            new DialogHelper(activity.binding.coordinatorRoot, activity.activityContext, activity.session, activity.rootConfig).showCustomDialog(false, activity.appText.getError(), message, activity.appText.getOk(), "", "", new ErrorDialogCallback(activity));
        }
    }
}
