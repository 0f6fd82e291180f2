/* Stand-in for the file-downloader library (PRDownloader) the app uses; not served by a registry. Its settings. */
package app.downloader;

import app.database.DownloadContextFactory;
import app.http.DownloadHttpOptions;

public final class DownloadConfig {

    public static final DownloadConfig INSTANCE = new DownloadConfig();

    public int readTimeout = 20000;
    public int connectTimeout = 20000;
    public String userAgent = "PRDownloader";
    public DownloadHttpOptions httpOptions = new DownloadHttpOptions();
    public DownloadContextFactory contextFactory;
}
