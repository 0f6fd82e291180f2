/*
 * Update listener that animates a percentage bar: each frame it writes the animated value, rounded
 * and with a percent sign, into percentView and sets the raw value as barView's LinearLayout
 * weight.
 */
package app.fonts;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.PostItemRenderer;

public final class PercentBarAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final View barView;
    public final TextView percentView;
    public final PostItemRenderer host;

    public PercentBarAnimator(PostItemRenderer host, TextView percentView, View barView) {
        this.host = host;
        this.percentView = percentView;
        this.barView = barView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // The animated value must be a Float, as from ValueAnimator.ofFloat, or the cast fails;
        // e.g. 42.6 shows as 43% while the weight stays 42.6.
        int percent = Math.round(value);
        String text = AppUtils.formatNumber(host.appConfig, percent) + "%";
        percentView.setText(text);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) barView.getLayoutParams();
        lp.weight = value;
        barView.setLayoutParams(lp);
    }
}
