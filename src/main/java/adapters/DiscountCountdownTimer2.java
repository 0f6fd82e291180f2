/*
 * Shows a live countdown on a discount row: each one-second tick reformats the remaining
 * milliseconds into the row's time view, and on finish it shows a zeroed time with localized
 * digits and cancels the holder's current timer.
 */
package adapters;

import android.os.CountDownTimer;

import ir.almelix.mpapp.libraries.AppUtils;

public final class DiscountCountdownTimer2 extends CountDownTimer {
    public final PostListAdapter3.PostViewHolder holder;

    public DiscountCountdownTimer2(PostListAdapter3.PostViewHolder holder, long seconds) {
        // The total duration is whatever the adapter passes, ticking every 1000 ms.
        super(seconds, 1000);
        this.holder = holder;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            // Reads the config through the holder's enclosing adapter, so the timer needs no
            // config of its own.
            holder.binding.amazingDiscountTime.setText(AppUtils.formatCountdown(holder.adapter.config, millisUntilFinished));
        } catch (Exception e) {
        }
    }

    @Override
    public void onFinish() {
        try {
            holder.binding.amazingDiscountTime.setText(AppUtils.localizeDigits(holder.adapter.config, "00 : 00 : 00"));
            // Cancels the timer the holder currently stores, which a later bind may already have
            // replaced with a newer one.
            holder.countdownTimer.cancel();
        } catch (Exception e) {
        }
    }
}
