package ir.almelix.mpapp.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;
import android.widget.TextView;

import com.google.android.exoplayer2.Bundleable;

import fonts.FontProvider;
import ir.almelix.mpapp.models.AppConfig;
import subtitles.SubtitleCue;

public final class CueBundleDecoder implements Bundleable.Creator {

    public static void applyEnvironmentFont(AppConfig appConfig, FontProvider fontProvider, boolean bold, TextView view) {
        view.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), bold));
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        SubtitleCue.Builder builder = new SubtitleCue.Builder();
        CharSequence text = bundle.getCharSequence(SubtitleCue.KEY_TEXT);
        if (text != null) {
            builder.text = text;
        }
        Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(SubtitleCue.KEY_TEXT_ALIGNMENT);
        if (alignment != null) {
            builder.textAlignment = alignment;
        }
        Layout.Alignment multiRowAlignment = (Layout.Alignment) bundle.getSerializable(SubtitleCue.KEY_MULTI_ROW_ALIGNMENT);
        if (multiRowAlignment != null) {
            builder.multiRowAlignment = multiRowAlignment;
        }
        Bitmap bitmap = (Bitmap) bundle.getParcelable(SubtitleCue.KEY_BITMAP);
        if (bitmap != null) {
            builder.bitmap = bitmap;
        }
        String lineKey = SubtitleCue.KEY_LINE;
        if (bundle.containsKey(lineKey)) {
            String lineTypeKey = SubtitleCue.KEY_LINE_TYPE;
            if (bundle.containsKey(lineTypeKey)) {
                float line = bundle.getFloat(lineKey);
                int lineType = bundle.getInt(lineTypeKey);
                builder.line = line;
                builder.lineType = lineType;
            }
        }
        String lineAnchorKey = SubtitleCue.KEY_LINE_ANCHOR;
        if (bundle.containsKey(lineAnchorKey)) {
            builder.lineAnchor = bundle.getInt(lineAnchorKey);
        }
        String positionKey = SubtitleCue.KEY_POSITION;
        if (bundle.containsKey(positionKey)) {
            builder.position = bundle.getFloat(positionKey);
        }
        String positionAnchorKey = SubtitleCue.KEY_POSITION_ANCHOR;
        if (bundle.containsKey(positionAnchorKey)) {
            builder.positionAnchor = bundle.getInt(positionAnchorKey);
        }
        String textSizeKey = SubtitleCue.KEY_TEXT_SIZE;
        if (bundle.containsKey(textSizeKey)) {
            String textSizeTypeKey = SubtitleCue.KEY_TEXT_SIZE_TYPE;
            if (bundle.containsKey(textSizeTypeKey)) {
                float textSize = bundle.getFloat(textSizeKey);
                int textSizeType = bundle.getInt(textSizeTypeKey);
                builder.textSize = textSize;
                builder.textSizeType = textSizeType;
            }
        }
        String sizeKey = SubtitleCue.KEY_SIZE;
        if (bundle.containsKey(sizeKey)) {
            builder.size = bundle.getFloat(sizeKey);
        }
        String bitmapHeightKey = SubtitleCue.KEY_BITMAP_HEIGHT;
        if (bundle.containsKey(bitmapHeightKey)) {
            builder.bitmapHeight = bundle.getFloat(bitmapHeightKey);
        }
        String windowColorKey = SubtitleCue.KEY_WINDOW_COLOR;
        if (bundle.containsKey(windowColorKey)) {
            builder.windowColor = bundle.getInt(windowColorKey);
            builder.windowColorSet = true;
        }
        if (!bundle.getBoolean(SubtitleCue.KEY_WINDOW_COLOR_SET, false)) {
            builder.windowColorSet = false;
        }
        String verticalTypeKey = SubtitleCue.KEY_VERTICAL_TYPE;
        if (bundle.containsKey(verticalTypeKey)) {
            builder.verticalType = bundle.getInt(verticalTypeKey);
        }
        String shearDegreesKey = SubtitleCue.KEY_SHEAR_DEGREES;
        if (bundle.containsKey(shearDegreesKey)) {
            builder.shearDegrees = bundle.getFloat(shearDegreesKey);
        }
        return builder.build();
    }
}
