package ir.almelix.mpapp.activities;

import extractors.ExtractorProvider;
import extractors.StreamExtractor;
import formats.FormatExtractor;
import ir.almelix.mpapp.libraries.Utils;
import ir.almelix.mpapp.models.AppConfig;

public final class AppStyleProvider implements ExtractorProvider {

    public static int cornerRadiusPx(AppConfig appConfig) {
        return Utils.dpToPx(Utils.toInt(appConfig.getAppEnvironmentCardRadius()));
    }

    @Override
    public StreamExtractor[] createExtractors() {
        return new StreamExtractor[] { new FormatExtractor() };
    }
}
