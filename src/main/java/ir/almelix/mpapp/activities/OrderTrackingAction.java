package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.net.Uri;

import ir.almelix.mpapp.models.Order;
import strings.StringDecoder;
import app.widget.DebouncedClickListener;

public final class OrderTrackingAction
        extends DebouncedClickListener {

    public final OrderActivity activity;
    public final Order order;

    public OrderTrackingAction(
            OrderActivity activity,
            Order order
    ) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onDebouncedClick() {
        // String.format puts the trimmed code in the pattern's placeholder. With a pattern ending
        // in %s and a tracking code of " 4711 ", the result is the pattern's text followed by
        // 4711. A pattern without a placeholder comes back unchanged, because extra arguments are
        // ignored.
        String url = String.format(
                activity.appConfig
                        .getOrderTrackingPostUrlWithId(),
                order.getPostTracking().trim()
        );
        // decoded values are not used
        StringDecoder.decode(-274877906933L);
        StringDecoder.decode(-322122547189L);
        StringDecoder.decode(-347892350965L);
        StringDecoder.decode(-395136991221L);
        StringDecoder.decode(-429496729589L);
        StringDecoder.decode(-511101108213L);
        StringDecoder.decode(-687194767349L);
        StringDecoder.decode(-725849473013L);
        StringDecoder.decode(-833223655413L);
        StringDecoder.decode(-841813590005L);
        StringDecoder.decode(-850403524597L);
        StringDecoder.decode(-858993459189L);
        StringDecoder.decode(-927712935925L);
        StringDecoder.decode(-1069446856693L);
        StringDecoder.decode(-1262720385013L);
        StringDecoder.decode(-1455993913333L);
        StringDecoder.decode(-1477468749813L);
        StringDecoder.decode(-1498943586293L);
        StringDecoder.decode(-1520418422773L);
        StringDecoder.decode(-1541893259253L);
        StringDecoder.decode(-1563368095733L);
        StringDecoder.decode(-1584842932213L);
        StringDecoder.decode(-1760936591349L);
        StringDecoder.decode(-1769526525941L);
        activity.session.loadConfig().getAppConfig();
        String trimmed = url.trim();
        String target = !trimmed.startsWith("http://") && !trimmed.startsWith("https://")
                ? "http://".concat(trimmed)
                : trimmed;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(target));
        activity.activityContext.startActivity(intent);
    }
}
