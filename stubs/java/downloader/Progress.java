/* Stand-in for the PRDownloader file-downloader library (not served): bytes written so far. */
package downloader;

public final class Progress {

    public final long currentBytes;
    /** The whole file's size, or 0 when the server does not say. */
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
