/* Stand-in for Google Play services' API client framework (not served): the callbacks a client is built with. */
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {

    public interface ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener {
    }
}
