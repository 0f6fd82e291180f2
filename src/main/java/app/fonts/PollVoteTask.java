/*
 * Debounced click handler that fetches a poll from the server: it marks the host busy, swaps the
 * icon for a loading indicator and calls OnlineDAO.getPoll with the poll id. It hands over a
 * PollVoteCallback that reads this task's views when the reply arrives.
 */
package app.fonts;

import android.view.View;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.PostItemRenderer;
import ir.almelix.mpapp.models.postitems.subitems.Poll;

import java.util.ArrayList;
import java.util.List;

import app.widget.DebouncedClickListener;

public final class PollVoteTask extends DebouncedClickListener {

    public final Poll poll;
    public final List barViews;
    public final TextView votesView;
    public final IconicsImageView iconView;
    public final List percentViews;
    public final PostItemRenderer host;
    public final AVLoadingIndicatorView loader;
    public final List labelViews;
    public final List optionViews;

    public PollVoteTask(PostItemRenderer host, IconicsImageView iconView, AVLoadingIndicatorView loader, Poll poll, TextView votesView, List labelViews, List barViews, List percentViews, List optionViews) {
        super();
        this.host = host;
        this.iconView = iconView;
        this.loader = loader;
        this.poll = poll;
        this.votesView = votesView;
        this.labelViews = labelViews;
        this.barViews = barViews;
        this.percentViews = percentViews;
        this.optionViews = optionViews;
    }

    @Override
    public final void onDebouncedClick() {
        // pollInitialized serves as an in-flight flag: clicks during a running request are
        // ignored, and PollVoteCallback clears it on success or error while the activity is alive.
        if (!host.pollInitialized) {
            host.pollInitialized = true;
            iconView.setVisibility(View.GONE);
            loader.setVisibility(View.VISIBLE);
            // The id is sent as text, e.g. 17 becomes "17".
            String pollId = String.valueOf(poll.getId());
            OnlineDAO dao = host.onlineDao;
            PollVoteCallback callback = new PollVoteCallback(this);
            dao.getPoll(pollId, callback);
        }
    }
}
