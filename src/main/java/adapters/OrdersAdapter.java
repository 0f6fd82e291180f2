/*
 * Lists orders as cards in a RecyclerView, one row for each entry of the orders list.
 * onCreateViewHolder inflates the row layout and checks its views. onBindViewHolder sets fonts,
 * colors, a status badge and the title, and gives the card a click handler that opens the order's
 * page for that position. Styling values come from the AppConfig and AppText taken from the
 * RootConfig at construction.
 */
package adapters;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.IconicsDrawable;
import android.content.Intent;

import app.fonts.FontManager;
import app.layout.OrderItemBinding;
import styling.FontStyler;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;

import eferdowsi.app.R;

import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.activities.OrdersListActivity;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.RootConfig;

import java.util.List;

public final class OrdersAdapter extends RecyclerView.Adapter {

    public interface OrderListener {
    }

    /**
     * Positions index this list directly; only the reference is stored, so the adapter reads
     * whatever the list holds at the time.
     */
    public final List<Order> orders;
    public final AppCompatActivity activity;
    public final FontManager fonts;
    public final AppConfig appConfig;
    public final AppText appText;
    public final boolean rtl;
    public OrderListener listener;

    public OrdersAdapter(List<Order> orders, RootConfig rootConfig, FontManager fontManager, OrdersListActivity activity, boolean rtl) {
        this.orders = orders;
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        this.fonts = fontManager;
        this.activity = activity;
        this.rtl = rtl;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        // Look up each child view; the id of the first one missing is reported
        int missingId = R.id.arrow;
        IconicsImageView arrow = (IconicsImageView) ViewBindings.findChildViewById(view, R.id.arrow);
        if (arrow != null) {
            missingId = R.id.card;
            CardView card = (CardView) ViewBindings.findChildViewById(view, R.id.card);
            if (card != null) {
                missingId = R.id.date;
                TextView date = (TextView) ViewBindings.findChildViewById(view, R.id.date);
                if (date != null) {
                    // The root is cast here; if the root is not a LinearLayout, this throws
                    // ClassCastException before the remaining lookups run.
                    LinearLayout rootView = (LinearLayout) view;
                    missingId = R.id.status;
                    TextView status = (TextView) ViewBindings.findChildViewById(view, R.id.status);
                    if (status != null) {
                        missingId = androidx.core.R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, androidx.core.R.id.title);
                        if (title != null) {
                            OrderItemBinding binding = new OrderItemBinding(rootView, date, status, title, card, arrow);
                            return new OrderViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the recorded id is turned into its resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder h = (OrderViewHolder) holder;
        Order order = orders.get(position);
        OrderItemBinding b = h.binding;
        // The date gets the environment font's typeface for false, while status and title share
        // the Typeface that applyTypeface returns for the true variant.
        b.date.setTypeface(fonts.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        Typeface boldTypeface = FontStyler.applyTypeface(
                b.status, fonts.getTypeface(appConfig.getFontOfAppEnvironment(), true), appConfig, fonts, true);
        b.title.setTypeface(boldTypeface);

        String date = order.getDate();
        b.date.setTextColor(AppUtils.resolveColor(2, activity, appConfig.getAppEnvironmentTransparentTextColor(), rtl));
        // Status text is white because it sits on the colored badge set below.
        b.status.setTextColor(Color.WHITE);
        b.title.setTextColor(AppUtils.resolveColor(5, activity, appConfig.getAppEnvironmentTextColor(), rtl));

        // Arrow UI
        IconicsDrawable arrow = AppUtils.getIcon(appConfig.getInlistCategoryArrowIconCode());
        b.arrow.setIcon(arrow);
        b.arrow.setColorFilter(
                AppUtils.resolveColor(1, activity, appConfig.getInlistCategoryArrowColor(), rtl),
                PorterDuff.Mode.SRC_IN
        );

        // A fresh rounded background is made on every bind, so one row's badge color never carries
        // over to a recycled holder.
        GradientDrawable c = new GradientDrawable();
        c.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        // Each known status string picks a fixed badge color and its localized label. Matching is
        // exact and case-sensitive, and a null status throws NullPointerException. Example:
        // "finished" gets the finished label on its own color, while an unlisted value such as
        // "paid" gets the config's unpaid color and shows the raw status string.
        if (order.getStatus().equals("working")) {
            c.setColor(AppUtils.parseColor("#833BFA"));
            b.status.setText(appText.getOrderWorking());
        } else if (order.getStatus().equals("finished")) {
            c.setColor(AppUtils.parseColor("#0CAF23"));
            b.status.setText(appText.getOrderFinished());
        } else if (order.getStatus().equals("waiting")) {
            c.setColor(AppUtils.parseColor("#D8841A"));
            b.status.setText(appText.getOrderWaiting());
        } else if (order.getStatus().equals("refunded")) {
            c.setColor(AppUtils.parseColor("#E02F89"));
            b.status.setText(appText.getOrderRefunded());
        } else if (order.getStatus().equals("checking")) {
            c.setColor(AppUtils.parseColor("#6BA91C"));
            b.status.setText(appText.getOrderChecking());
        } else if (order.getStatus().equals("canceled")) {
            c.setColor(AppUtils.parseColor("#1CA599"));
            b.status.setText(appText.getOrderCanceled());
        } else if (order.getStatus().equals("canceled_byuser")) {
            c.setColor(AppUtils.parseColor("#E26410"));
            b.status.setText(appText.getOrderCanceledByuser());
        } else if (order.getStatus().equals("return_req_byuser")) {
            c.setColor(AppUtils.parseColor("#A428B5"));
            b.status.setText(appText.getOrderReturnReqByuser());
        } else {
            c.setColor(AppUtils.parseColor(appConfig.getAppEnvironmentUnpaidColor()));
            b.status.setText(order.getStatus());
        }
        b.status.setBackground(c);
        b.date.setText(AppUtils.formatDate(appConfig, date));
        // The title is the order text, a space, then the id run through AppUtils.formatNumber; for
        // id 57, that is the order word followed by 57 as formatted.
        b.title.setText(appText.getOrder() + " " + AppUtils.formatNumber(appConfig, order.getId()));
        int cardBgColor = AppUtils.resolveBoxColor(appConfig, activity, rtl, appConfig.getAppEnvironmentBoxesBackgroundColor(), 3);
        b.card.setCardBackgroundColor(cardBgColor);
        // The card radius comes from the config's card radius in dp, converted to pixels, while
        // the badge uses AppStyleProvider.cornerRadiusPx instead.
        b.card.setRadius(AppUtils.dpToPx(AppUtils.toInt(appConfig.getAppEnvironmentCardRadius())));
        // A new click handler is made on every bind and carries this row's position.
        b.card.setOnClickListener(new FieldTextReader(h, position));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Only holds the binding; all styling happens in onBindViewHolder.
     */
    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        public final OrderItemBinding binding;

        public OrderViewHolder(OrderItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    /**
     * The order card's click: opens the order's page (OrderActivity) with its id, without paying
     * at once (auto_redirect "0").
     */
    public final class FieldTextReader implements View.OnClickListener {
        public final OrderViewHolder holder;
        /**
         * Fixed when the listener is created at bind time, and used on click to index orders
         * again.
         */
        public final int position;

        public FieldTextReader(OrderViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(activity, ir.almelix.mpapp.activities.OrderActivity.class);
            // The id is sent as a String extra, and auto_redirect as the string "0".
            intent.putExtra("order_id", String.valueOf(orders.get(position).getId()));
            intent.putExtra("auto_redirect", "0");
            // The hosting activity receives the result in onActivityResult under request code
            // 2611.
            activity.startActivityForResult(intent, 2611);
        }
    }
}
