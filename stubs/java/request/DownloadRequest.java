/* Stand-in for the PRDownloader file-downloader library (not served): what to fetch and where to save it. */
package request;

public final class DownloadRequest {

    public final String url;
    public final String dirPath;
    public final String fileName;

    public DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
