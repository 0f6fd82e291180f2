/*
 * Poll listener for requests sent by PollVoteTask, reading the task's host and views. While the
 * activity is alive, both outcomes clear host.pollInitialized, which reopens PollVoteTask's guard,
 * and swap the loader back for the icon; success redraws the results, and error shows the error
 * text.
 */
package app.fonts;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.FullPollVal;

public final class PollVoteCallback implements OnlineDAO.PollListener {

    public final PollVoteTask task;

    public PollVoteCallback(PollVoteTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(FullPollVal result) {
        if (!task.host.activity.isDestroyed()) {
            task.host.pollInitialized = false;
            task.iconView.setVisibility(View.VISIBLE);
            task.loader.setVisibility(View.GONE);
            // The previous currentPoll is passed before it is overwritten with the result on the
            // next line.
            task.host.updatePollResults(true, task.host.currentPoll, result, task.votesView, task.labelViews, task.barViews, task.percentViews, task.optionViews, task.iconView);
            task.host.currentPoll = result;
        }
    }

    @Override
    public void onError(SimpleError error) {
        if (!task.host.activity.isDestroyed()) {
            task.host.pollInitialized = false;
            task.iconView.setVisibility(View.VISIBLE);
            task.loader.setVisibility(View.GONE);
            AppUtils.showErrorMessage(task.host.activity, error.getErrorMessage());
        }
    }
}
