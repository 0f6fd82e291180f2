/*
 * Declares callbacks for a transfer's start, each chunk of bytes moved, its end, and its closure.
 */
package app.media;

import com.google.android.exoplayer2.upstream.DataSpec;

@Deprecated
public interface TransferListener {
    void onTransferStart(DataSpec dataSpec, boolean isNetwork);

    void onBytesTransferred(DataSpec dataSpec, boolean isNetwork, int bytesTransferred);

    void onTransferEnd(DataSpec dataSpec, boolean isNetwork);

    void onTransferClosed();
}
