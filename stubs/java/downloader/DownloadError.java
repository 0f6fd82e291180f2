/* Stand-in for the PRDownloader file-downloader library (not served): why a download failed. */
package downloader;

public final class DownloadError {

    public final boolean hasException;
    public final Exception exception;
    public final boolean hasMessage;
    public final String message;

    /** A failure raised by the connection or the file. */
    public DownloadError(Exception exception) {
        this.hasException = true;
        this.exception = exception;
        this.hasMessage = false;
        this.message = null;
    }

    /** A failure the server reported, e.g. an HTTP error status. */
    public DownloadError(String message) {
        this.hasException = false;
        this.exception = null;
        this.hasMessage = true;
        this.message = message;
    }
}
