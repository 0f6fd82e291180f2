package ir.almelix.mpapp.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.exoplayer2.Bundleable;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.AppConfig;
import playback.MediaPlaybackState.ExoMediaItemData;

import java.util.ArrayList;

public final class ButtonTextColorBinder implements Bundleable.Creator {
  /**
   * Sets the text color from the config's on-button text color.
   */
  public static void applyButtonTextColor(AppConfig config, TextView view) {
    view.setTextColor(AppUtils.parseColor(config.getAppOnButtonTextColor()));
  }

  @Override
  public Bundleable fromBundle(Bundle bundle) {
    long position = bundle.getLong(ExoMediaItemData.KEY_POSITION);
    int mediaItemIndex = bundle.getInt(ExoMediaItemData.KEY_MEDIA_ITEM_INDEX);
    int periodIndex = bundle.getInt(ExoMediaItemData.KEY_PERIOD_INDEX);
    ArrayList<Uri> uriArray = bundle.getParcelableArrayList(ExoMediaItemData.KEY_URIS);
    int[] mediaItemPeriodIndexArray = bundle.getIntArray(ExoMediaItemData.KEY_PERIOD_INDEXES);
    long[] timeArray = bundle.getLongArray(ExoMediaItemData.KEY_TIMES);
    long duration = bundle.getLong(ExoMediaItemData.KEY_DURATION);
    boolean isFromDrmLicense = bundle.getBoolean(ExoMediaItemData.KEY_FROM_DRM_LICENSE);
    // The constructor takes period indexes before URIs, unlike the order the values are read in.
    return new ExoMediaItemData(
        position,
        mediaItemIndex,
        periodIndex,
        (mediaItemPeriodIndexArray == null ? new int[0] : mediaItemPeriodIndexArray),
        uriArray == null ? new Uri[] {} : uriArray.toArray(new Uri[0]),
        timeArray == null ? new long[0] : timeArray,
        duration,
        isFromDrmLicense);
  }
}
