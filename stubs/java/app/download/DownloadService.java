/* Stand-in for the file-downloader library (PRDownloader): the queue its downloads run on. */
package app.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadService {

    public static DownloadService instance;

    public final ExecutorService downloads = Executors.newFixedThreadPool(3);

    public static synchronized DownloadService initialize() {
        if (instance == null) instance = new DownloadService();
        return instance;
    }
}
