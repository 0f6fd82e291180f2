/*
 * Counts down the OTP resend wait for an OtpVerifyFragment, ticking every second to show the
 * remaining time as minutes and seconds; when it finishes, it swaps the countdown labels for the
 * resend link.
 */
package app.account;

import android.os.CountDownTimer;
import android.view.View;

import java.util.concurrent.TimeUnit;

public final class OtpCountdownTimer extends CountDownTimer {
        public final OtpVerifyFragment fragment;

        public OtpCountdownTimer(OtpVerifyFragment fragment, long millisInFuture) {
            super(millisInFuture, 1000);
            this.fragment = fragment;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
            // Seconds are the remainder after whole minutes: 65000 ms gives 1 minute and 65 - 60 =
            // 5 seconds, which the zero-padded format shows as "1:05".
            long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(minutes);
            String timeFormat = seconds < 10 ? "%d:0%d" : "%d:%d";
            String text = "" + String.format(timeFormat, minutes, seconds);
            fragment.binding.timerText.setText(text);
        }

        @Override
        public void onFinish() {
            fragment.binding.timerText.setVisibility(View.GONE);
            fragment.binding.resendOtpAtText.setVisibility(View.GONE);
            fragment.binding.resendOtpText.setVisibility(View.VISIBLE);
        }
    }
