/* Stand-in for the PRDownloader file-downloader library (not served): the states of a download. */
package download;

public enum DownloadState {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    /** No download with that id is known. */
    UNKNOWN
}
