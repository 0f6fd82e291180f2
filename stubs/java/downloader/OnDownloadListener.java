/* Stand-in for the PRDownloader file-downloader library (not served): told on the main thread how a download ended. */
package downloader;

public interface OnDownloadListener {

    /** The file is complete at the request's directory and name. */
    void onDownloadComplete();

    void onError(DownloadError error);
}
