/*
 * Shows purchases as RecyclerView rows. onCreateViewHolder inflates the row layout, looks up each
 * child view and wraps them in a PurchaseItemBinding held by a PurchaseViewHolder.
 * onBindViewHolder then fills that binding from the purchase at the position: typefaces, text
 * colours from AppConfig, a coloured status badge and labels from AppText. The config objects and
 * the dark-text flag are fixed at construction and used for every row.
 */
package adapters;

import app.layout.PurchaseItemBinding;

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
import app.fonts.FontManager;
import ir.almelix.mpapp.activities.AppStyleProvider;
import ir.almelix.mpapp.activities.PurchaseHistoryActivity;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Purchase;
import ir.almelix.mpapp.models.RootConfig;

import java.util.List;

public final class PurchaseHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference and read by position in onBindViewHolder and getItemCount.
     */
    public final List<Purchase> purchases;
    public final AppConfig appConfig;
    public final AppText appText;
    public final FontManager fontLoader;
    public final AppCompatActivity activity;
    /**
     * Passed to every colour lookup in onBindViewHolder.
     */
    public final boolean useDarkText;

    public PurchaseHistoryAdapter(List<Purchase> purchases, RootConfig rootConfig, FontManager fontLoader, PurchaseHistoryActivity activity,
                                  boolean useDarkText) {
        this.purchases = purchases;
        // Only the AppConfig and AppText returned here are kept; the RootConfig itself is not
        // stored.
        this.appConfig = rootConfig.getAppConfig();
        this.appText = rootConfig.getAppText();
        this.fontLoader = fontLoader;
        this.activity = activity;
        this.useDarkText = useDarkText;
    }

    // creates the view holder for one purchase row
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase, parent, false);
        // missingId is advanced before each lookup so that, if one fails, the exception below
        // names that view.
        int missingId = R.id.card;
        CardView card = (CardView) ViewBindings.findChildViewById(view, R.id.card);
        if (card != null) {
            missingId = R.id.date;
            TextView date = (TextView) ViewBindings.findChildViewById(view, R.id.date);
            if (date != null) {
                missingId = R.id.factor_id;
                TextView factorId = (TextView) ViewBindings.findChildViewById(view, R.id.factor_id);
                if (factorId != null) {
                    missingId = R.id.price_amount;
                    TextView priceAmount = (TextView) ViewBindings.findChildViewById(view, R.id.price_amount);
                    if (priceAmount != null) {
                        // The row layout's root must be a LinearLayout, or this cast throws.
                        LinearLayout root = (LinearLayout) view;
                        missingId = R.id.status;
                        TextView status = (TextView) ViewBindings.findChildViewById(view, R.id.status);
                        if (status != null) {
                            missingId = androidx.core.R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, androidx.core.R.id.title);
                            if (title != null) {
                                missingId = R.id.tracking_code;
                                TextView trackingCode = (TextView) ViewBindings.findChildViewById(view, R.id.tracking_code);
                                if (trackingCode != null) {
                                    PurchaseItemBinding binding = new PurchaseItemBinding(root, card, date, factorId,
                                            priceAmount, status, title, trackingCode);
                                    return new PurchaseViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the id of that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // binds one purchase to its row
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This cast holds because onCreateViewHolder only ever returns a PurchaseViewHolder.
        PurchaseViewHolder holder = (PurchaseViewHolder) viewHolder;
        Purchase purchase = purchases.get(position);
        PurchaseItemBinding b = holder.binding;

        // The price gets the environment typeface directly; the same lookup is made again on the
        // next line to start the chain below.
        b.priceAmount.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        Typeface font = fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), true);
        // each call styles one view and yields the typeface for the next one
        font = FontStyler.apply(b.date, font, appConfig, fontLoader, true);
        font = FontStyler.apply(b.status, font, appConfig, fontLoader, true);
        font = FontStyler.apply(b.factorId, font, appConfig, fontLoader, true);
        font = FontStyler.apply(b.title, font, appConfig, fontLoader, true);
        // The tracking code receives the typeface returned by the last call in the chain.
        b.trackingCode.setTypeface(font);

        b.priceAmount.setTextColor(AppUtils.getColor(5, activity, appConfig.getPriceTextColor(), useDarkText));
        b.date.setTextColor(AppUtils.getColor(2, activity, appConfig.getAppEnvironmentTransparentTextColor(), useDarkText));
        // The status text is always white, since it sits on the coloured badge built below.
        b.status.setTextColor(Color.WHITE);
        b.factorId.setTextColor(AppUtils.getColor(5, activity, appConfig.getAppEnvironmentTextColor(), useDarkText));
        b.title.setTextColor(AppUtils.getColor(5, activity, appConfig.getAppEnvironmentTextColor(), useDarkText));
        b.trackingCode.setTextColor(AppUtils.getColor(3, activity, appConfig.getAppEnvironmentTransparentTextColor(), useDarkText));

        // A new drawable on every bind keeps one row's badge colour from changing another row's
        // badge.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(AppStyleProvider.cornerRadiusPx(appConfig));

        // Status matching is exact and case-sensitive, and getStatus() must not return null.
        // "checking" and any unknown value, such as "failed", share the unpaid colour but get
        // different labels: the checking text versus the not-paid text.
        if (purchase.getStatus().equals("paid")) {
            bg.setColor(AppUtils.colorFromString(appConfig.getAppEnvironmentActiveColor()));
            b.status.setText(appText.getPaid());
        } else if (purchase.getStatus().equals("expired")) {
            bg.setColor(AppUtils.colorFromString(appConfig.getAppEnvironmentInactiveColor()));
            b.status.setText(appText.getExpired());
        } else if (purchase.getStatus().equals("checking")) {
            bg.setColor(AppUtils.colorFromString(appConfig.getAppEnvironmentUnpaidColor()));
            b.status.setText(appText.getChecking());
        } else {
            bg.setColor(AppUtils.colorFromString(appConfig.getAppEnvironmentUnpaidColor()));
            b.status.setText(appText.getNotPaid());
        }
        b.status.setBackground(bg);

        // The amount goes through toNumber, is formatted, and is followed by a space and the
        // currency text.
        b.priceAmount.setText(AppUtils.formatPrice(appConfig, AppUtils.toNumber(purchase.getAmount())) + " " + appText.getCurrency());
        b.date.setText(AppUtils.formatDate(appConfig, purchase.getDate()));
        // Shown as the factor-id label, ": ", then the id as formatted by formatId.
        b.factorId.setText(appText.getFactorId() + ": " + AppUtils.formatId(appConfig, purchase.getId()));
        b.trackingCode.setText(appText.getTrackingCode() + ": " + purchase.getTrackingCode());
        b.title.setText(purchase.getTitle());

        // The card colour and radius are set again on every bind, so recycled rows always match
        // the current config.
        int boxBg = AppUtils.getBoxColor(appConfig, activity, useDarkText, appConfig.getAppEnvironmentBoxesBackgroundColor(), 3);
        b.card.setCardBackgroundColor(boxBg);
        // The configured radius is converted to a number, then to pixels.
        b.card.setRadius(AppUtils.toPixels(AppUtils.toNumber(appConfig.getAppEnvironmentCardRadius())));
    }

    // item count
    @Override
    public int getItemCount() {
        // Counts the list as it is at call time.
        return purchases.size();
    }

    /**
     * Keeps the binding so that binding a row does not look up its views again.
     */
    public final class PurchaseViewHolder extends RecyclerView.ViewHolder {
        public final PurchaseItemBinding binding;

        public PurchaseViewHolder(PurchaseItemBinding b) {
            super(b.root);
            this.binding = b;
        }
    }
}
