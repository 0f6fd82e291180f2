/* Stand-in for the file-downloader library (PRDownloader): its start-up clean-up of stale unfinished downloads. */
package app.task;

import java.util.concurrent.TimeUnit;

import app.database.DownloadContextFactory;
import app.downloader.DownloadConfig;

public final class BackgroundTask implements Runnable {

    @Override
    public void run() {
        DownloadContextFactory store = DownloadConfig.INSTANCE.contextFactory;
        if (store != null) store.removeOlderThan(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30));
    }
}
