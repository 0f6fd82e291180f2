/*
 * Sets an image view to the drawable that AppUtils maps from the configured currency symbol.
 */
package ir.almelix.mpapp.activities;

import android.widget.ImageView;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;

public final class CurrencyIconBinder {

    public static void applyCurrencyIcon(AppConfig appConfig, ImageView iconCcNo) {
        iconCcNo.setImageResource(AppUtils.currencyIconRes(appConfig.getCurrencySymbol()));
    }
}
