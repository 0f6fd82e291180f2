/* Stand-in for the PRDownloader file-downloader library (not served): told on the main thread when a download is paused. */
package downloader;

public interface OnPauseListener {
    void onPause();
}
