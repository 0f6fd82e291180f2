/* Stand-in for the file-downloader library (PRDownloader): opens its HTTP connections. */
package app.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.downloader.DownloadConfig;

public final class DownloadHttpOptions {

    /** Opens url, asking for the bytes from offset on when offset is above 0. */
    public HttpURLConnection open(String url, long offset) throws IOException {
        DownloadConfig config = DownloadConfig.INSTANCE;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(config.connectTimeout);
        connection.setReadTimeout(config.readTimeout);
        connection.setRequestProperty("User-Agent", config.userAgent);
        if (offset > 0) connection.setRequestProperty("Range", "bytes=" + offset + "-");
        return connection;
    }
}
