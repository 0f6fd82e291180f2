/*
 * Receives the outcome of an OnlineDAO user request for the active-sessions screen and renders it
 * into the views held by ActiveSessionsActivity. On failure the content and loading views are
 * hidden and the error text takes the place of the device count. On success a row is inflated from
 * item_session for each session, coloured and given fonts from the app config, filled with the
 * device name and id, and given a DeleteSessionAction before it is added to the sessions list. The
 * count and limit labels are drawn by showCounts, which is public so the same labels can be
 * redrawn later.
 */
package ir.almelix.mpapp.activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.layout.CardItemBinding;

import androidx.viewbinding.ViewBindings;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Session;
import ir.almelix.mpapp.models.SimpleError;

import java.util.List;

public final class ActiveSessionsCallback implements OnlineDAO.UserListener {

    public final ActiveSessionsActivity activity;

    public ActiveSessionsCallback(ActiveSessionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showError(SimpleError err) {
        ActiveSessionsActivity a = activity;
        // Responses can arrive after the screen is gone, and the isDestroyed check keeps this
        // callback from touching the views of a destroyed activity.
        if (!a.self.isDestroyed()) {
            a.sessionViews.contentLayout.setVisibility(View.GONE);
            a.sessionViews.progressBar.setVisibility(View.GONE);
            a.sessionViews.loadingText.setVisibility(View.GONE);
            // The device-count label is reused to show the error message, so it is made visible
            // while the other views stay hidden.
            a.sessionViews.devicesCountText.setText(err.getErrorMessage());
            a.sessionViews.devicesCountText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showSessions(List<Session> sessionList) {
        ActiveSessionsActivity a = activity;
        if (!a.self.isDestroyed()) {
            a.sessionViews.progressBar.setVisibility(View.GONE);
            a.sessionViews.loadingText.setVisibility(View.GONE);
            // Counts are drawn from the list size before any row is built, so an empty list still
            // shows zero devices and the limit.
            showCounts(sessionList.size());

            // Read once and handed to every row's DeleteSessionAction, where it is stored as that
            // action's device id.
            String loginData = a.loginData;
            if (sessionList.size() > 0) {
                for (int i = 0; i < sessionList.size(); i++) {
                    // Inflated with no parent and without attaching, so the row joins the screen
                    // only through the addView call once all its views are found.
                    View v = a.layoutInflater.inflate(R.layout.item_session, null, false);
                    // Every view of item_session is required; the first absent one is reported by its id
                    int missingId = R.id.card;
                    CardView card = (CardView) ViewBindings.findChildViewById(v, R.id.card);
                    if (card != null) {
                        missingId = R.id.close;
                        if ((IconicsImageView) ViewBindings.findChildViewById(v, R.id.close) != null) {
                            missingId = R.id.delete_session;
                            CardView deleteSession = (CardView) ViewBindings.findChildViewById(v, R.id.delete_session);
                            if (deleteSession != null) {
                                missingId = R.id.delete_session_text;
                                TextView deleteSessionText = (TextView) ViewBindings.findChildViewById(v, R.id.delete_session_text);
                                if (deleteSessionText != null) {
                                    missingId = R.id.device_id;
                                    TextView deviceId = (TextView) ViewBindings.findChildViewById(v, R.id.device_id);
                                    if (deviceId != null) {
                                        missingId = R.id.icon;
                                        IconicsImageView icon = (IconicsImageView) ViewBindings.findChildViewById(v, R.id.icon);
                                        if (icon != null) {
                                            missingId = R.id.title;
                                            // The inflated root is cast to LinearLayout, so
                                            // item_session's root must be a LinearLayout or this
                                            // throws ClassCastException.
                                            LinearLayout layout = (LinearLayout) v;
                                            TextView title = (TextView) ViewBindings.findChildViewById(v, R.id.title);
                                            if (title != null) {
                                                CardItemBinding itemBinding = new CardItemBinding(layout, card,
                                                        deleteSession, deleteSessionText, deviceId, icon, title);
                                                card.setCardBackgroundColor(AppUtils.getBoxColor(a.appConfig, a.activity, a.darkThemeEnabled, a.appConfig.getAppEnvironmentBoxesBackgroundColor(), 3));
                                                card.setRadius(AppStyleProvider.cornerRadiusPx(a.appConfig));
                                                deleteSession.setCardBackgroundColor(AppUtils.getBoxColor(a.appConfig, a.activity, a.darkThemeEnabled, a.appConfig.getAppEnvironmentDeleteBackgroundColor(), 4));
                                                deleteSession.setRadius(AppStyleProvider.cornerRadiusPx(a.appConfig));
                                                icon.setColorFilter(AppUtils.getThemedColor(1, a.activity, a.appConfig.getMainAppElementsColor(), a.darkThemeEnabled), PorterDuff.Mode.SRC_IN);
                                                EnvironmentFont.applyFont(a.appConfig, a.fontProvider, false, title);
                                                title.setTextColor(AppUtils.getThemedColor(5, a.activity, a.appConfig.getAppEnvironmentTextColor(), a.darkThemeEnabled));
                                                // Index i ties the row to sessionList.get(i), and
                                                // the same list and index go to DeleteSessionAction
                                                // so the click can look up this session.
                                                title.setText(sessionList.get(i).getDeviceName());
                                                EnvironmentFont.applyFont(a.appConfig, a.fontProvider, true, deviceId);
                                                deviceId.setTextColor(AppUtils.getThemedColor(2, a.activity, a.appConfig.getAppEnvironmentTextColor(), a.darkThemeEnabled));
                                                deviceId.setText(sessionList.get(i).getDeviceId());
                                                deleteSessionText.setTypeface(a.fontProvider.getTypeface(a.appConfig.getFontOfAppEnvironment(), true));
                                                deleteSessionText.setTextColor(Color.WHITE);
                                                deleteSessionText.setText(a.appText.getRemoveSession());
                                                deleteSession.setOnClickListener(new DeleteSessionAction(a, sessionList, i, itemBinding, loginData));
                                                a.sessionViews.sessionsList.addView(layout);
                                                // A complete row skips the throw below and moves on
                                                // to the next session.
                                                continue;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // missingId holds the last id that was tried, which is the first one not
                    // found; for example, a layout lacking device_id reports R.id.device_id.
                    String resourceName = v.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
        }
    }

    /** The device counts of count sessions: on the first load, and when a row is removed. */
    public final void showCounts(int count) {
        ActiveSessionsActivity a = activity;
        // A limit that trims to "0" or to empty counts as no limit: the badge is hidden and the
        // max-devices label shows the no-limit text instead.
        String limitText = a.appConfig.getDeviceSigninLimit().trim();
        if (!limitText.equals("0") && !limitText.equals("")) {
            a.sessionViews.sessionCountBadge.setVisibility(View.VISIBLE);
            // The badge uses the untrimmed limit, so with count 2 and limit "3" it holds "2/3"
            // after passing through AppUtils.localizeDigits.
            a.sessionViews.sessionCountBadge.setText(AppUtils.localizeDigits(a.appConfig,
                    count + "/" + a.appConfig.getDeviceSigninLimit()));
        } else {
            limitText = a.appText.getSessionNoLimit();
            a.sessionViews.sessionCountBadge.setVisibility(View.GONE);
        }
        // Both labels are built as a prefix, then " : ", then a value that has gone through the
        // AppUtils localize helpers.
        a.sessionViews.devicesCountText.setText(a.appText.getYourDevicesLogedin() + " : " + AppUtils.localizeNumber(a.appConfig, count));
        a.sessionViews.maxDevicesText.setText(a.appText.getMaxDeviceToLogin() + " : " + AppUtils.localizeDigits(a.appConfig, limitText));
        a.sessionViews.devicesCountText.setVisibility(View.VISIBLE);
        a.sessionViews.maxDevicesText.setVisibility(View.VISIBLE);
    }
}
