package ir.almelix.mpapp.activities;

import android.view.View;

import app.layout.RowViewBinding;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

/**
 * Receives the wallet balance request for one row. On success the row becomes an "increase
 * balance" link; on failure it becomes a retry link.
 */
public final class GatewayActivity$WalletBalanceCallback implements OnlineDAO.Bs5ListenerAlt {
    public final GatewayActivity activity;
    public final RowViewBinding binding;

    public GatewayActivity$WalletBalanceCallback(GatewayActivity activity, RowViewBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onSuccess(Bs5Response wrapper) {
        GatewayActivity act = activity;
        // Responses that arrive after the activity is destroyed are dropped, so no detached views
        // are touched.
        if (!act.appActivity.isDestroyed()) {
            act.isSubmitted = true;
            act.gatewayIndex = AppUtils.parseWalletBalance(wrapper.getData());
            if (act.rootConfig.getUserObject() != null) {
                act.rootConfig.getUserObject().setWalletBalance(act.gatewayIndex);
                act.session.saveRootConfig(act.rootConfig);
            }
            binding.progressIndicator.setVisibility(View.GONE);
            binding.iconImage.setVisibility(View.VISIBLE);
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(act.appText.getIncreaseBalance());
            binding.titleText.setOnClickListener(new GatewayActivity$WalletBalanceCallback$IncreaseBalanceAction(this));
            binding.subtitleText.setText(act.appText.getWalletBalance() + " " + AppUtils.formatBalance(act.appConfig, act.gatewayIndex));
        }
    }

    @Override
    public final void onError(SimpleError error) {
        GatewayActivity act = activity;
        if (!act.appActivity.isDestroyed()) {
            binding.progressIndicator.setVisibility(View.GONE);
            binding.iconImage.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.subtitleText.setText(act.appText.getErrorInReceiveWalletBalance());
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(act.appText.getRetry());
            binding.titleText.setOnClickListener(new GatewayActivity$WalletBalanceCallback$RetryAction(this));
            AppUtils.showError(0, act.appConfig, act.appActivity, act.binding.container, error.getErrorMessage());
        }
    }
}
