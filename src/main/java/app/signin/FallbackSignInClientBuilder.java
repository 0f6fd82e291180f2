/*
 * Client builder that cannot create a client: every buildClient call throws NoSuchMethodError
 * whatever its arguments, and since that is an Error, catch blocks for Exception do not stop it.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class FallbackSignInClientBuilder extends Api.AbstractClientBuilder<SignInClientImpl, Object> {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
                                    Object signInOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                    GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        throw new NoSuchMethodError();
    };

}
