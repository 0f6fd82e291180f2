/*
 * Wraps another DataSource and passes every DataSource call straight to it. Along the way it
 * counts the bytes returned by read and keeps the uri of the most recent open. The upstream must
 * be non-null, and so must any listener added.
 */
package app.media;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@Deprecated
public final class ForwardingDataSource implements DataSource {
    public final DataSource upstream;
    /**
     * Summed across every read on this instance; open does not reset it.
     */
    public long bytesRead;
    public Uri uri;

    public ForwardingDataSource(DataSource upstream) {
        this.upstream = Objects.requireNonNull(upstream);
        this.uri = Uri.EMPTY;
        Collections.emptyMap();
    }

    @Override
    public void addTransferListener(TransferListener listener) {
        this.upstream.addTransferListener(Objects.requireNonNull(listener));
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // Before open the field holds the requested uri. After a successful open it is replaced by
        // the upstream's reported uri, which must not be null.
        this.uri = dataSpec.uri;
        Collections.emptyMap();
        long bytesRead = this.upstream.open(dataSpec);
        this.uri = Objects.requireNonNull(this.upstream.getUri());
        this.upstream.getResponseHeaders();
        // Returns the upstream open result unchanged.
        return bytesRead;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int bytesRead = this.upstream.read(buffer, offset, readLength);
        // -1 is the DataSource end-of-input marker, so it is not added to the byte count.
        if (bytesRead != -1) {
            this.bytesRead += (long) bytesRead;
        }

        return bytesRead;
    }

    @Override
    public Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        this.upstream.close();
    }
}
