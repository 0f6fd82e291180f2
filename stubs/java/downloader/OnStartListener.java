/* Stand-in for the PRDownloader file-downloader library (not served): told on the main thread when a download starts or resumes. */
package downloader;

public interface OnStartListener {
    void onStart();
}
