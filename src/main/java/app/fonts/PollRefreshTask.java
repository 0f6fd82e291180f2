/*
 * Debounced click handler that redraws a poll item's results from the poll value it was built
 * with. It makes no network request: onDebouncedClick passes false, a null previous poll, the
 * stored FullPollVal and its title, icon and four view lists to the host renderer's
 * updatePollResults.
 */
package app.fonts;

import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.libraries.PostItemRenderer;
import ir.almelix.mpapp.models.postitems.FullPollVal;

import java.util.ArrayList;
import java.util.List;

import app.widget.DebouncedClickListener;

public final class PollRefreshTask extends DebouncedClickListener {

    public final FullPollVal pollVal;
    public final TextView titleView;
    public final List counterViews;
    public final PostItemRenderer host;
    public final IconicsImageView iconView;
    public final List valueViews;
    public final List labelViews;
    public final List optionViews;

    public PollRefreshTask(PostItemRenderer host, FullPollVal pollVal, TextView titleView, List labelViews, List counterViews, List optionViews, List valueViews, IconicsImageView iconView) {
        super();
        this.host = host;
        this.pollVal = pollVal;
        this.titleView = titleView;
        this.labelViews = labelViews;
        this.counterViews = counterViews;
        this.optionViews = optionViews;
        this.valueViews = valueViews;
        this.iconView = iconView;
    }

    @Override
    public final void onDebouncedClick() {
        // The raw lists go in label, counter, option, value order; with untyped Lists, a swapped
        // order or wrong element type is not caught by the compiler.
        host.updatePollResults(false, null, pollVal, titleView, labelViews, counterViews, optionViews, valueViews, iconView);
    }
}
