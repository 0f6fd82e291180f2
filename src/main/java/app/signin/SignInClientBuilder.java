/*
 * Supplies the client factory for the Google Play services sign-in API; each buildClient call
 * returns a fresh SignInClientImpl bound to the given context, looper, client settings and
 * callbacks.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignInClientBuilder extends Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
                                    SignInOptions signInOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                    GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // A null options argument is replaced by SignInOptions.DEFAULT, so the client is never
        // built with null options; non-null options pass through unchanged.
        if (signInOptions == null) {
            signInOptions = SignInOptions.DEFAULT;
        }
        // Each call creates a new client instance with the options, wired to both the connection
        // and the connection-failure callbacks.
        return new SignInClientImpl(context, looper, clientSettings, signInOptions,
                connectionCallbacks, onConnectionFailedListener);
    }
}
