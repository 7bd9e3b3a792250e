/*
 * Adapts the platform's default X.509 trust manager to the X509TrustManager type that OkHttp's
 * sslSocketFactory call needs. The constructor picks the system trust manager, and every check
 * delegates to it unchanged, so certificate trust follows the device's installed CAs.
 */
package com.quamera.nofsdk.core;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SystemTrustManager implements X509TrustManager {
    private final X509TrustManager platformTrustManager;

    public SystemTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trusted CA store.
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        // The first X509TrustManager found is used; if there is none, construction throws, and
        // createHttpClient's catch turns that into a null client.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        if (found == null) {
            throw new GeneralSecurityException("No X509TrustManager available");
        }
        // Every check below and the accepted-issuer list delegate straight to this manager, so any
        // CertificateException it throws passes through unchanged.
        platformTrustManager = found;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        platformTrustManager.checkClientTrusted(x509CertificateArr, str);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        platformTrustManager.checkServerTrusted(x509CertificateArr, str);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return platformTrustManager.getAcceptedIssuers();
    }
}
