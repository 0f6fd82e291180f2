package ir.almelix.mpapp.libraries;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.List;

import app.fonts.PollResultCallback;
import app.widget.DebouncedClickListener;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.PollResponseHandler;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.postitems.subitems.Poll;
import ir.almelix.mpapp.models.postitems.subitems.PollItem;
import util.MapBuilder;

/**
 * A tap on one option of a post poll: sends the vote (Poll/vote: id, user_id and option, the
 * option's index) and hands the poll that comes back to PollResultCallback, which redraws the
 * bars. Works only for a logged-in user on an active poll, one request at a time.
 */
public final class PollVoteAction extends DebouncedClickListener {

    public final PostItemRenderer owner;
    public final AVLoadingIndicatorView progress;
    public final Poll poll;
    public final PollItem item;
    /** The option's index: the row was added to the lists just before this action was made. */
    public final int index;
    public final TextView statusText;
    public final List<LinearLayout> optionLabels;
    public final List<TextView> optionBars;
    public final List<TextView> optionPercents;
    public final List<IconicsImageView> optionVotes;
    public final IconicsImageView voteIcon;

    public PollVoteAction(PostItemRenderer owner, AVLoadingIndicatorView progress, Poll poll, PollItem item,
                          TextView statusText, List<LinearLayout> optionLabels, List<TextView> optionBars,
                          List<TextView> optionPercents, List<IconicsImageView> optionVotes, IconicsImageView voteIcon) {
        this.owner = owner;
        this.progress = progress;
        this.poll = poll;
        this.item = item;
        this.index = optionLabels.size() - 1;
        this.statusText = statusText;
        this.optionLabels = optionLabels;
        this.optionBars = optionBars;
        this.optionPercents = optionPercents;
        this.optionVotes = optionVotes;
        this.voteIcon = voteIcon;
    }

    @Override
    public void onDebouncedClick() {
        if (owner.pollInitialized || poll.getActive() == 0) {
            return;
        }
        if (!owner.session.isLoggedIn()) {
            AppUtils.showStatusMessage(0, owner.appConfig, owner.activity, owner.rootContainer,
                    owner.appText.getYouNeedLoginToAccessThis());
            return;
        }
        owner.pollInitialized = true;
        progress.setVisibility(View.VISIBLE);
        OnlineDAO dao = owner.onlineDao;
        // The reply is routed through this DAO field, so it is set before the request is queued.
        dao.pollListener = new PollResultCallback(this);
        HashMap<String, String> params = MapBuilder.of("packagename", "eferdowsi.app", "user_id", owner.session.getUserId());
        params.put("id", String.valueOf(poll.getId()));
        params.put("option", String.valueOf(index));
        dao.api.request(new MajorRequestJson(dao.authToken, "Poll", "vote", params)).enqueue(new PollResponseHandler(dao));
    }
}
