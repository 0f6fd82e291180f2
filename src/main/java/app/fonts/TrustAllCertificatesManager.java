/*
 * Implements X509TrustManager by passing server certificate chains to the platform's default trust
 * manager and letting its CertificateException propagate. That manager is rebuilt from the system
 * CA store on every server check. The accepted-issuers list it reports is empty.
 */
package app.fonts;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllCertificatesManager implements X509TrustManager {

    public TrustAllCertificatesManager() {

    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Server chains are checked against the platform's trusted CAs
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // No issuers to trust
        return new X509Certificate[0];
    }

    /**
     * A null KeyStore makes the factory load the platform's default CA set, and the first
     * X509TrustManager it yields is used; a new factory is made on each call.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Algorithm and key store failures are wrapped so that checkServerTrusted throws only
            // the CertificateException its signature declares.
            throw new CertificateException(e);
        }
        // Reached only when the factory returns no X509TrustManager at all.
        throw new CertificateException("No default X509TrustManager");
    }
}
