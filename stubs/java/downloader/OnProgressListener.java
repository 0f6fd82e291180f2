/* Stand-in for the PRDownloader file-downloader library (not served): told on the main thread as bytes arrive. */
package downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
