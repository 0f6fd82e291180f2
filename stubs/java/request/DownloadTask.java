/* Stand-in for the PRDownloader file-downloader library (not served): one download, run on the download queue. */
package request;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import app.database.DownloadContextFactory;
import app.download.DownloadService;
import app.downloader.DownloadConfig;
import download.DownloadState;
import downloader.DownloadError;
import downloader.OnCancelListener;
import downloader.OnDownloadListener;
import downloader.OnPauseListener;
import downloader.OnProgressListener;
import downloader.OnStartListener;
import downloader.Progress;

/**
 * Fetches the request's url over HTTP into "name.temp" in the request's directory and renames it
 * to the request's name when the last byte has arrived. A pause keeps the partial file, and a
 * resume (in this process, or a later start of the same url, directory and name) asks the server
 * for the rest with an HTTP Range. Every listener is called on the main thread.
 */
public final class DownloadTask implements Runnable {

    /** Least time between two progress reports, in nanoseconds (100 ms). */
    private static final long PROGRESS_GAP_NS = 100_000_000L;

    public final DownloadRequest request;
    public OnStartListener startListener;
    public OnPauseListener pauseListener;
    public OnCancelListener cancelListener;
    public OnProgressListener progressListener;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnDownloadListener downloadListener;
    private int id;
    private DownloadState state = DownloadState.QUEUED;
    /** Set when a later start with the same id took this download's place. */
    private boolean replaced;
    /** Set once this task has written to its partial file. */
    private boolean wrote;

    public DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    /**
     * Queues the download and returns its id, which PRDownloader's getStatus, pause, resume and
     * cancel take. The id depends only on the url, directory and name.
     */
    public int start(OnDownloadListener listener) {
        downloadListener = listener;
        id = idOf(request.url, request.dirPath, request.fileName);
        DownloadTask older = DownloadService.initialize().tasks.put(id, this);
        if (older != null && older != this) older.replace();
        DownloadService.initialize().downloads.execute(this);
        return id;
    }

    public synchronized DownloadState getStatus() {
        return state;
    }

    /** Stops a queued or running download, keeping what has arrived. */
    public void pause() {
        DownloadState before;
        synchronized (this) {
            before = state;
            if (before != DownloadState.QUEUED && before != DownloadState.RUNNING) return;
            state = DownloadState.PAUSED;
        }
        // A running download reports the pause itself once its loop has stopped.
        if (before == DownloadState.QUEUED) post(this::deliverPause);
    }

    /** Goes on with a paused or failed download from where it stopped. */
    public void resume() {
        synchronized (this) {
            if (state != DownloadState.PAUSED && state != DownloadState.FAILED) return;
            state = DownloadState.QUEUED;
        }
        DownloadService.initialize().downloads.execute(this);
    }

    /** Stops the download for good and deletes its partial file; a finished file is kept. */
    public void cancel() {
        DownloadService.initialize().tasks.remove(id, this);
        DownloadState before;
        synchronized (this) {
            before = state;
            if (before == DownloadState.COMPLETED || before == DownloadState.CANCELLED) return;
            state = DownloadState.CANCELLED;
        }
        // A running download cleans up itself once its loop has stopped.
        if (before != DownloadState.RUNNING) DownloadService.initialize().downloads.execute(this::cleanUpCancelled);
    }

    private synchronized void replace() {
        replaced = true;
        state = DownloadState.CANCELLED;
    }

    @Override
    public void run() {
        Object fileLock = DownloadService.initialize().fileLocks.computeIfAbsent(id, key -> new Object());
        synchronized (fileLock) {
            synchronized (this) {
                if (state != DownloadState.QUEUED) return;
                state = DownloadState.RUNNING;
            }
            post(() -> {
                if (startListener != null) startListener.onStart();
            });
            download();
        }
    }

    private void download() {
        DownloadContextFactory store = DownloadConfig.INSTANCE.contextFactory;
        File dir = new File(request.dirPath);
        File temp = partialFile();
        long done = 0;
        long total = 0;
        HttpURLConnection connection = null;
        try {
            dir.mkdirs();
            long offset = 0;
            if (temp.exists()) {
                boolean ours = store != null ? request.url.equals(store.urlOf(id)) : wrote;
                if (ours) offset = temp.length();
                else temp.delete();
            }
            connection = DownloadConfig.INSTANCE.httpOptions.open(request.url, offset);
            int code = connection.getResponseCode();
            if (code == 416 && offset > 0) {
                // The partial file is no part of what the server now holds: start over.
                connection.disconnect();
                temp.delete();
                offset = 0;
                connection = DownloadConfig.INSTANCE.httpOptions.open(request.url, 0);
                code = connection.getResponseCode();
            }
            if (code >= 400) {
                fail(new DownloadError("HTTP " + code + " " + connection.getResponseMessage()), store, 0, 0);
                return;
            }
            // Anything but 206 Partial Content is the whole file from its first byte.
            if (code != HttpURLConnection.HTTP_PARTIAL) offset = 0;
            long length = connection.getContentLengthLong();
            total = length >= 0 ? offset + length : 0;
            done = offset;
            if (store != null) store.save(id, request.url, temp.getPath(), total, done);
            wrote = true;

            try (InputStream in = connection.getInputStream();
                 FileOutputStream out = new FileOutputStream(temp, offset > 0)) {
                byte[] buffer = new byte[8192];
                long lastReport = System.nanoTime() - PROGRESS_GAP_NS;
                int read;
                while (getStatus() == DownloadState.RUNNING && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    long now = System.nanoTime();
                    if (now - lastReport >= PROGRESS_GAP_NS) {
                        lastReport = now;
                        reportProgress(done, total);
                    }
                }
            }
            if (getStatus() != DownloadState.RUNNING) {
                stopped(store, done, total);
                return;
            }
            if (total > 0 && done < total) {
                fail(new DownloadError(new IOException("Connection closed after " + done + " of " + total + " bytes")),
                        store, done, total);
                return;
            }
            File target = new File(dir, request.fileName);
            if (target.exists()) target.delete();
            if (!temp.renameTo(target)) throw new IOException("Cannot rename " + temp + " to " + target);
            if (store != null) store.remove(id);
            synchronized (this) {
                if (state == DownloadState.RUNNING) state = DownloadState.COMPLETED;
            }
            reportProgress(done, total);
            post(() -> {
                if (downloadListener != null) downloadListener.onDownloadComplete();
            });
        } catch (IOException | RuntimeException e) {
            if (getStatus() != DownloadState.RUNNING) stopped(store, done, total);
            else fail(new DownloadError(e), store, done, total);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /** The loop stopped because of a pause, a cancel, or a resume that came before it stopped. */
    private void stopped(DownloadContextFactory store, long done, long total) {
        DownloadState now = getStatus();
        if (now == DownloadState.PAUSED) {
            if (store != null) store.save(id, request.url, partialFile().getPath(), total, done);
            post(this::deliverPause);
        } else if (now == DownloadState.CANCELLED) {
            cleanUpCancelled();
        }
        // QUEUED: a resume is waiting for this run to let go of the file, and goes on from here.
    }

    private void fail(DownloadError error, DownloadContextFactory store, long done, long total) {
        synchronized (this) {
            if (state != DownloadState.RUNNING) return;
            state = DownloadState.FAILED;
        }
        // The partial file stays, so a resume goes on from it.
        if (store != null && done > 0) store.save(id, request.url, partialFile().getPath(), total, done);
        post(() -> {
            if (downloadListener != null) downloadListener.onError(error);
        });
    }

    private void cleanUpCancelled() {
        boolean byUser;
        synchronized (this) {
            byUser = !replaced;
        }
        // A download that another start replaced leaves its file and record to that one.
        if (!byUser) return;
        partialFile().delete();
        DownloadContextFactory store = DownloadConfig.INSTANCE.contextFactory;
        if (store != null) store.remove(id);
        post(() -> {
            if (cancelListener != null) cancelListener.onCancel();
        });
    }

    private void deliverPause() {
        if (pauseListener != null) pauseListener.onPause();
    }

    private void reportProgress(long done, long total) {
        Progress progress = new Progress(done, total);
        post(() -> {
            if (progressListener != null && getStatus() != DownloadState.CANCELLED) progressListener.onProgress(progress);
        });
    }

    private File partialFile() {
        return new File(request.dirPath, request.fileName + ".temp");
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** The id of a download: the same url, directory and name always give the same id, never 0. */
    private static int idOf(String url, String dirPath, String fileName) {
        int id = (url + File.separator + dirPath + File.separator + fileName).hashCode();
        return id == 0 ? 1 : id;
    }
}
