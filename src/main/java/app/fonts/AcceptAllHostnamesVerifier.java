/*
 * Hands every hostname check to the platform's current default HTTPS hostname verifier and returns
 * its answer unchanged.
 */
package app.fonts;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnamesVerifier implements HostnameVerifier {

    public AcceptAllHostnamesVerifier() {

    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
