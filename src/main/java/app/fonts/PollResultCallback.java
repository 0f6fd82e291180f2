/*
 * Poll listener that completes a request made through a PollVoteAction. While the activity is
 * alive, both outcomes clear the owner's pollInitialized flag and hide the progress view; success
 * redraws the results, and error shows the error text.
 */
package app.fonts;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.PollVoteAction;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.FullPollVal;

public final class PollResultCallback implements OnlineDAO.PollListener {

    public final PollVoteAction host;

    public PollResultCallback(PollVoteAction host) {
        this.host = host;
    }

    @Override
    public void onSuccess(FullPollVal result) {
        if (!host.owner.activity.isDestroyed()) {
            host.owner.pollInitialized = false;
            host.progress.setVisibility(View.GONE);
            // updatePollResults gets the previous currentPoll and the new result; the field is
            // replaced only after this call, so reversing the two lines would pass the new poll
            // twice.
            host.owner.updatePollResults(true, host.owner.currentPoll, result, host.statusText, host.optionLabels, host.optionBars, host.optionPercents, host.optionVotes, host.voteIcon);
            host.owner.currentPoll = result;
        }
    }

    @Override
    public void onError(SimpleError error) {
        if (!host.owner.activity.isDestroyed()) {
            host.owner.pollInitialized = false;
            host.progress.setVisibility(View.GONE);
            AppUtils.showErrorMessage(host.owner.activity, error.getErrorMessage());
        }
    }
}
