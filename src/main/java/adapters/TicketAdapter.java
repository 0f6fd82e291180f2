/*
 * Turns a list of Ticket objects into card rows in a RecyclerView. onCreateViewHolder inflates
 * item_ticket, finds each required child view and throws if one is absent, then wraps the views in
 * a TicketItemBinding held by a TicketViewHolder. onBindViewHolder reads the ticket at the given
 * position and sets fonts, colors, texts, the priority and status badges and the card style. These
 * values come from the AppConfig and AppText taken out of the RootConfig at construction.
 */
package adapters;

import app.layout.TicketItemBinding;

import android.graphics.Color;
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

import androidx.viewbinding.ViewBindings;

import eferdowsi.app.R;

import styling.FontStyler;

import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.activities.TicketsActivity;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.Ticket;

import app.fonts.FontManager;

import java.util.List;

public final class TicketAdapter extends RecyclerView.Adapter

{
    /**
     * Kept as passed in, not copied, so getItemCount and onBindViewHolder read the caller's list
     * directly and positions refer to its current contents.
     */
    public final List<Ticket> tickets;

    public final AppConfig appConfig;
    public final AppText appText;
    public final FontManager fontProvider;
    public final AppCompatActivity activity;
    public final boolean rtl;
    public ItemListener listener;

    /**
     * Only the app config and app text are kept from rootConfig. The activity and rtl are stored
     * for the later AppUtils.resolveColor and getBoxColor calls.
     */
    public TicketAdapter(List<Ticket> tickets, RootConfig rootConfig, FontManager fontProvider, TicketsActivity activity, boolean rtl) {
        this.tickets = tickets;
        this.appConfig = rootConfig.getAppConfig();
        this.appText = rootConfig.getAppText();
        this.fontProvider = fontProvider;
        this.activity = activity;
        this.rtl = rtl;
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int pos) {
        // Every holder this adapter creates in onCreateViewHolder is a TicketViewHolder, so the
        // cast matches what the adapter produces.
        TicketViewHolder holder = (TicketViewHolder) holder1;
        Ticket item = tickets.get(pos);
        TicketItemBinding b = holder.binding;
        // فونت‌ها
        b.date.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        // The bold typeface is chained: each FontStyler.applyStyle call receives the previous
        // call's result. statusValue gets the last result directly, without its own applyStyle
        // call.
        Typeface app_tfB = fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), true);
        app_tfB = FontStyler.applyStyle(b.number, app_tfB, appConfig, fontProvider, true);
        app_tfB = FontStyler.applyStyle(b.subject, app_tfB, appConfig, fontProvider, false);
        app_tfB = FontStyler.applyStyle(b.priorityText, app_tfB, appConfig, fontProvider, true);
        app_tfB = FontStyler.applyStyle(b.priorityValue, app_tfB, appConfig, fontProvider, false);
        app_tfB = FontStyler.applyStyle(b.statusText, app_tfB, appConfig, fontProvider, true);
        b.statusValue.setTypeface(app_tfB);
        // رنگ متن
        b.date.setTextColor(AppUtils.resolveColor(2, activity, appConfig.getAppEnvironmentTransparentTextColor(), rtl));
        b.number.setTextColor(AppUtils.resolveColor(5, activity, appConfig.getAppEnvironmentTextColor(), rtl));
        b.subject.setTextColor(AppUtils.resolveColor(5, activity, appConfig.getAppEnvironmentTextColor(), rtl));
        b.priorityText.setTextColor(AppUtils.resolveColor(5, activity, appConfig.getAppEnvironmentTextColor(), rtl));
        b.statusText.setTextColor(AppUtils.resolveColor(5, activity, appConfig.getAppEnvironmentTextColor(), rtl));
        // Badge texts use a fixed white because their backgrounds are the colored drawables built
        // below.
        b.priorityValue.setTextColor(Color.WHITE);
        b.statusValue.setTextColor(Color.WHITE);
        // متن‌ها
        b.number.setText("#" + AppUtils.formatTicketId(appConfig, item.getId()));
        b.subject.setText(item.getSubject());
        b.priorityText.setText(appText.getPriority());
        b.statusText.setText(appText.getStatus());
        b.date.setText(AppUtils.formatDate(appConfig, item.getDate()));
        // === اولویت ===
        GradientDrawable priorityBg = new GradientDrawable();
        priorityBg.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        // Priorities 1, 2 and 3 select low, middle and high. Any other value, such as 0 or 4,
        // falls back to the low text and color.
        switch (item.getPriority()) {
            case 1: // کم
                b.priorityValue.setText(appText.getLow());
                priorityBg.setColor(AppUtils.parseColor(appConfig.getPriorityLowColor()));
                break;
            case 2: // متوسط
                b.priorityValue.setText(appText.getMiddle());
                priorityBg.setColor(AppUtils.parseColor(appConfig.getPriorityMiddleColor()));
                break;
            case 3: // زیاد
                b.priorityValue.setText(appText.getHigh());
                priorityBg.setColor(AppUtils.parseColor(appConfig.getPriorityHightColor()));
                break;
            default:
                b.priorityValue.setText(appText.getLow());
                priorityBg.setColor(AppUtils.parseColor(appConfig.getPriorityLowColor()));
                break;
        }
        b.priorityValue.setBackground(priorityBg);
        // === وضعیت ===
        GradientDrawable statusBg = new GradientDrawable();
        statusBg.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));
        // Matching is exact and case-sensitive, so "Closed" or an unknown value like "open" falls
        // to the default closed look. A null status would throw a NullPointerException from the
        // string switch.
        switch (item.getStatus()) {
            case "closed":
                b.statusValue.setText(appText.getClosed());
                statusBg.setColor(AppUtils.parseColor(appConfig.getTicketStatusColorClosed()));
                break;

            case "useranswered":
                b.statusValue.setText(appText.getUserAnswered());
                statusBg.setColor(AppUtils.parseColor(appConfig.getTicketStatusColorUseranswered()));
                break;

            case "working":
                b.statusValue.setText(appText.getWorking());
                statusBg.setColor(AppUtils.parseColor(appConfig.getTicketStatusColorWorking()));
                break;

            case "answered":
                b.statusValue.setText(appText.getAnswered());
                statusBg.setColor(AppUtils.parseColor(appConfig.getTicketStatusColorAnswered()));
                break;
            case "waiting":
                b.statusValue.setText(appText.getWaiting());
                statusBg.setColor(AppUtils.parseColor(appConfig.getTicketStatusColorWaiting()));
                break;
            default:
                b.statusValue.setText(appText.getClosed());
                statusBg.setColor(AppUtils.parseColor(appConfig.getTicketStatusColorClosed()));
                break;
        }
        b.statusValue.setBackground(statusBg);
        // === کارت ===
        int color = AppUtils.getBoxColor(appConfig, activity, rtl, appConfig.getAppEnvironmentTicketsBoxColor(), 5);
        CardView card = b.card;
        card.setCardBackgroundColor(color);
        card.setRadius(AppUtils.dpToPx(AppUtils.parseRadius(appConfig.getAppEnvironmentCardRadius())));
        // کلیک روی کارت
        card.setOnClickListener(new TicketOpenClick(holder, pos));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the item view to itself.
        View view = inflater.inflate(R.layout.item_ticket, parent, false);
        // شناسهٔ نمایی که پیدا نشد، برای پیام خطا
        int missingId = R.id.card;
        CardView card = (CardView) ViewBindings.findChildViewById(view, R.id.card);
        if (card != null) {
            missingId = R.id.date;
            TextView date = (TextView) ViewBindings.findChildViewById(view, R.id.date);
            if (date != null) {
                missingId = R.id.number;
                TextView number = (TextView) ViewBindings.findChildViewById(view, R.id.number);
                if (number != null) {
                    missingId = R.id.priority_text;
                    TextView priorityText = (TextView) ViewBindings.findChildViewById(view, R.id.priority_text);
                    if (priorityText != null) {
                        missingId = R.id.priority_value;
                        TextView priorityValue = (TextView) ViewBindings.findChildViewById(view, R.id.priority_value);
                        if (priorityValue != null) {
                            // The inflated top view is cast to LinearLayout, so a layout with a
                            // different root type throws a ClassCastException here.
                            LinearLayout root = (LinearLayout) view;
                            missingId = R.id.status_text;
                            TextView statusText = (TextView) ViewBindings.findChildViewById(view, R.id.status_text);
                            if (statusText != null) {
                                missingId = R.id.status_value;
                                TextView statusValue = (TextView) ViewBindings.findChildViewById(view, R.id.status_value);
                                if (statusValue != null) {
                                    missingId = R.id.subject;
                                    TextView subject = (TextView) ViewBindings.findChildViewById(view, R.id.subject);
                                    if (subject != null) {
                                        TicketItemBinding binding = new TicketItemBinding(root, card, date, number,
                                                priorityText, priorityValue, statusText, statusValue, subject);
                                        return new TicketViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message ends with the full resource
        // name that getResourceName gives for the missing ID.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public final class TicketViewHolder extends RecyclerView.ViewHolder {
        public final TicketItemBinding binding;
        /**
         * Holds the enclosing adapter instance, which an inner class can reach as
         * TicketAdapter.this.
         */
        public final TicketAdapter adapter = TicketAdapter.this;

        public TicketViewHolder(TicketItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }


    public interface ItemListener {


    }
}
