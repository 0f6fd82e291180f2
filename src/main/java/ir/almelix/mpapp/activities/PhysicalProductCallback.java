/*
 * Receives the result of a request made from the physical product screen through its holder. In
 * both cases the buy button's loading view is hidden and its text and icon return. An error shows
 * a dialog with the message and an OK label. A success adds to the cart bubble, except when the
 * response code is 26202.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class PhysicalProductCallback implements OnlineDAO.Bs5Listener {
    public final PhysicalProductActivity.PhysicalProductActivityHolder holder;

    public PhysicalProductCallback(PhysicalProductActivity.PhysicalProductActivityHolder physicalProductActivityHolder) {
        this.holder = physicalProductActivityHolder;
    }

    @Override
    public final void onError(SimpleError error) {
        // Nothing happens if the activity was destroyed before the reply arrived.
        if (!holder.activity.activityContext.isDestroyed()) {
            holder.activity.binding.buyBtnLoading.setVisibility(View.GONE);
            holder.activity.binding.buyBtnText.setVisibility(View.VISIBLE);
            holder.activity.binding.buyBtnIcon.setVisibility(View.VISIBLE);
            new DialogHelper(holder.activity.binding.rootLayout, holder.activity.activityContext, holder.activity.session, holder.activity.rootConfig).showCustomDialog(true, holder.activity.appText.getError(), error.getErrorMessage(), holder.activity.appText.getOk(), "", "", null);
        }
    }

    @Override
    public final void onSuccess(Bs5Response response) {
        if (!holder.activity.activityContext.isDestroyed()) {
            holder.activity.binding.buyBtnLoading.setVisibility(View.GONE);
            holder.activity.binding.buyBtnText.setVisibility(View.VISIBLE);
            holder.activity.binding.buyBtnIcon.setVisibility(View.VISIBLE);
            // Code 26202 is shown as an error snackbar with the server's text, and the cart count
            // stays unchanged.
            if (response.getCode().intValue() == 26202) {
                AppUtils.showSnackbarError(holder.activity.appConfig, holder.activity.activityContext, holder.activity.binding.rootLayout, response.getFa());
                return;
            }
            // Any other success adds one to the local count and shows it formatted; for example, 2
            // becomes 3. The bubble is made visible in case it was hidden.
            holder.activity.cartItemCount++;
            holder.activity.binding.actionbarCartBubble.setText(AppUtils.formatNumber(holder.activity.appConfig, holder.activity.cartItemCount));
            holder.activity.binding.actionbarCartBubble.setVisibility(View.VISIBLE);
            AppUtils.showSnackbar(1, holder.activity.appConfig, holder.activity.activityContext, holder.activity.binding.rootLayout, response.getFa());
        }
    }
}
