/* Stand-in for Google Play services' sign-in (not served): a sign-in client that never connects, as there is no Play services here. */
package com.google.android.gms.signin.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignInOptions;

public final class SignInClientImpl implements Api.Client {

    public SignInClientImpl(Context context, Looper looper, ClientSettings clientSettings, SignInOptions signInOptions,
                            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    }
}
