/*
 * Once NativeStringParser hands back the decrypted voter id, onSuccess checks it against each poll
 * option's voters in list order and, at the first hit, has the renderer redraw the poll with the
 * widgets captured here. With no match, or on a decrypt error, nothing changes.
 */
package ir.almelix.mpapp.libraries;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

import java.util.List;

import ir.almelix.mpapp.models.postitems.FullPollVal;
import ir.almelix.mpapp.models.postitems.subitems.PollItem;

/**
 * Gets the user's decrypted token (the voter id) when a poll is shown; if the user is among the
 * voters of any option, the results show at once with the user's choice marked.
 */
public final class VoterMatchCallback implements NativeStringParser.DecryptCallback {

    /**
     * Every field is only passed on to updatePollResults; this class reads none of the views
     * itself.
     */
    public final PostItemRenderer renderer;
    public final List<PollItem> pollItems;
    public final FullPollVal val;
    public final TextView seeResult;
    public final List<LinearLayout> listProgress;
    public final List<TextView> listCount;
    public final List<TextView> listPercent;
    public final List<IconicsImageView> listSelected;
    public final IconicsImageView refreshIcon;

    public VoterMatchCallback(PostItemRenderer renderer, List<PollItem> pollItems, FullPollVal val, TextView seeResult,
                              List<LinearLayout> listProgress, List<TextView> listCount, List<TextView> listPercent,
                              List<IconicsImageView> listSelected, IconicsImageView refreshIcon) {
        this.renderer = renderer;
        this.pollItems = pollItems;
        this.val = val;
        this.seeResult = seeResult;
        this.listProgress = listProgress;
        this.listCount = listCount;
        this.listPercent = listPercent;
        this.listSelected = listSelected;
        this.refreshIcon = refreshIcon;
    }

    @Override
    public void onSuccess(String voterId) {
        // An empty pollItems list means no results are shown.
        for (PollItem item : pollItems) {
            if (AppUtils.containsVoter(voterId, item.getVoters())) {
                renderer.updatePollResults(true, null, val, seeResult, listProgress, listCount, listPercent,
                        listSelected, refreshIcon);
                // Returning at the first matching option means updatePollResults runs at most
                // once, since each call is handed every row list at once.
                return;
            }
        }
    }

    /**
     * A failed decrypt is dropped: the poll stays as drawn and no message appears.
     */
    @Override
    public void onError(String message) {
    }
}
