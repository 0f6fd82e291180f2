/*
 * Completes the close-ticket request started by TicketCloseAction, after checking that the
 * activity is not destroyed. An error undoes the action's view changes and shows the message.
 * Success shows the closed state, reports RESULT_OK and restyles the status label.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class TicketCloseCallback implements OnlineDAO.Bs5Listener {

    public final TicketCloseAction holder;

    public TicketCloseCallback(TicketCloseAction holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(SimpleError error) {
        if (holder.activity.activityRef.isDestroyed()) return;
        holder.activity.binding.loadingView.setVisibility(View.GONE);
        // The reply box and status label come back as TicketCloseAction hid them, so the ticket
        // can be acted on again.
        holder.activity.binding.replyBox.setVisibility(View.VISIBLE);
        holder.activity.binding.statusLabel.setVisibility(View.VISIBLE);
        AppUtils.showSnackbar(
                holder.activity.appConfig,
                holder.activity.activityRef,
                holder.activity.binding.snackAnchor,
                error.getErrorMessage());
    }

    @Override
    public final void onSuccess(Bs5Response data) {
        if (holder.activity.activityRef.isDestroyed()) return;
        holder.activity.binding.loadingView.setVisibility(View.GONE);
        holder.activity.binding.replyBox.setVisibility(View.GONE);
        holder.activity.binding.closedView.setVisibility(View.VISIBLE);
        AppUtils.showSnackbar(
                holder.activity.appConfig,
                holder.activity.activityRef,
                holder.activity.binding.snackAnchor,
                data.getFa());
        // RESULT_OK is set so that a screen which started this activity for a result can tell the
        // ticket changed.
        holder.activity.setResult(Activity.RESULT_OK);

        // The label gets a new rounded background built from the configured corner radius and the
        // closed-status color. It is made visible only after its text and background are set.
        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setCornerRadius(AppStyleProvider.cornerRadiusPx(holder.activity.appConfig));
        holder.activity.binding.statusLabel.setText(holder.activity.appText.getClosed());
        drawable1.setColor(AppUtils.parseColor(holder.activity.appConfig.getTicketStatusColorClosed()));
        holder.activity.binding.statusLabel.setBackground(drawable1);
        holder.activity.binding.statusLabel.setVisibility(View.VISIBLE);
    }
}
