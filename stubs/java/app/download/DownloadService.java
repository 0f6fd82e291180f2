/* Stand-in for the file-downloader library (PRDownloader): the queue its downloads run on. */
package app.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import request.DownloadTask;

public final class DownloadService {

    public static DownloadService instance;

    public final ExecutorService downloads = Executors.newFixedThreadPool(3);

    /** The downloads started in this process, by id, until they are cancelled. */
    public final Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<>();

    /** One lock per id, held while a download writes its file. */
    public final Map<Integer, Object> fileLocks = new ConcurrentHashMap<>();

    public static synchronized DownloadService initialize() {
        if (instance == null) instance = new DownloadService();
        return instance;
    }
}
