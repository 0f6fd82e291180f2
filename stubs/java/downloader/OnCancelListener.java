/* Stand-in for the PRDownloader file-downloader library (not served): told on the main thread when a download is cancelled. */
package downloader;

public interface OnCancelListener {
    void onCancel();
}
