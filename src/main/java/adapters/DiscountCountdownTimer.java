/*
 * Shows an amazing-discount countdown on a post card, rewriting the holder's time text about once
 * a second with the owner adapter's appConfig formatting. onFinish writes the zero text and
 * cancels the holder's stored timer. Exceptions from any text update are swallowed, so a failed
 * update leaves the text unchanged.
 */
package adapters;

import android.os.CountDownTimer;

import ir.almelix.mpapp.libraries.AppUtils;

public final class DiscountCountdownTimer extends CountDownTimer {
    public final PostLineAdapter.PostViewHolder holder;

    public DiscountCountdownTimer(PostLineAdapter.PostViewHolder holder, long millisInFuture) {
        super(millisInFuture, 1000);
        this.holder = holder;
    }

    @Override
    public void onFinish() {
        try {
            holder.binding.amazingDiscountTime.setText(
                    AppUtils.formatTimer(holder.owner.appConfig, "00 : 00 : 00"));
            holder.discountTimer.cancel();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            holder.binding.amazingDiscountTime.setText(
                    AppUtils.formatCountdown(holder.owner.appConfig, millisUntilFinished));
        } catch (Exception ignored) {
        }
    }
}
