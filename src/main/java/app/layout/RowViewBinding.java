package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds a row's divider, texts, icon and progress indicator. Several TextView and ImageView
 * arguments share types, so a swapped argument compiles without error.
 */
public final class RowViewBinding {

  public final View divider;

  public final TextView titleText;
  public final TextView subtitleText;
  public final ImageView iconImage;
  public final AVLoadingIndicatorView progressIndicator;

  public RowViewBinding(LinearLayout rootView, AppCompatCheckBox checkBox, View divider,
      TextView firstLabel, TextView secondLabel, IconicsImageView actionIcon,
      ImageView previewImage, TextView thirdLabel, TextView titleText, LinearLayout contentLayout,
      TextView subtitleText, ImageView iconImage, AVLoadingIndicatorView progressIndicator,
      LinearLayout footerLayout) {
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.progressIndicator = progressIndicator;
  }

}
