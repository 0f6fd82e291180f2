/* Stand-in for the file-downloader library (PRDownloader): sets up its request queue. */
package app.downloader;

import app.download.DownloadService;

public final class DownloadManagerInitializer {

    public static void initialize() {
        DownloadService.initialize();
    }
}
