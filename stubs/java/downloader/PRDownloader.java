/* Stand-in for the PRDownloader file-downloader library (not served): acts on a started download by its id. */
package downloader;

import app.download.DownloadService;
import download.DownloadState;
import request.DownloadTask;

public final class PRDownloader {

    private PRDownloader() {
    }

    /** UNKNOWN for an id that was never started here or has been cancelled. */
    public static DownloadState getStatus(int downloadId) {
        DownloadTask task = DownloadService.initialize().tasks.get(downloadId);
        return task == null ? DownloadState.UNKNOWN : task.getStatus();
    }

    public static void pause(int downloadId) {
        DownloadTask task = DownloadService.initialize().tasks.get(downloadId);
        if (task != null) task.pause();
    }

    public static void resume(int downloadId) {
        DownloadTask task = DownloadService.initialize().tasks.get(downloadId);
        if (task != null) task.resume();
    }

    public static void cancel(int downloadId) {
        DownloadTask task = DownloadService.initialize().tasks.get(downloadId);
        if (task != null) task.cancel();
    }
}
