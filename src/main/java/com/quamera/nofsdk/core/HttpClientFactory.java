/*
 * Builds the OkHttp client used for network calls and offers a quick connectivity check.
 * createHttpClient configures one OkHttpClient.Builder in order: it adds FS interceptors, sets
 * 30-second timeouts, installs a TLSv1.2 socket factory backed by SystemTrustManager, installs the
 * SubjectNameVerifier hostname check, and finally passes the builder to FTAutoTrack, which returns
 * the client. Any failure along that path is logged, and the method returns null instead of a
 * client.
 */
package com.quamera.nofsdk.core;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ft.sdk.FTAutoTrack;
import com.fullstory.FS;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class HttpClientFactory {
    public static final int DEFAULT_FLAG = 0;

    public static boolean isNetworkConnected(Context context) {
        // The connectivity service is looked up by its literal name; the result is false when that
        // service is absent, when no network is active, or when the active one is not connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        return cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /*
     * Create OkHttpClient object with https configuration forcing TLS 1.2
     */
    public final OkHttpClient createHttpClient() {
        // This stays null unless every step below succeeds, so callers must handle a null client
        // when the trust store lookup or TLS setup fails.
        OkHttpClient client = null;
        try {

            // Trust manager backed by the platform's default certificate store
            final TrustManager[] trustManagers = new TrustManager[]{
                    new SystemTrustManager()
            };

            final SSLContext sslContext;


            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            // FS interceptors go on the builder before the timeouts and TLS settings; no client is
            // built until FTAutoTrack runs at the end.
            FS.okhttp_addInterceptors(okHttpBuilder);
            okHttpBuilder
                    .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                    .readTimeout(30000L, TimeUnit.MILLISECONDS)
            ;


            // The context is initialised with no key managers, so no client certificate is
            // offered, and with the default SecureRandom; trustManagers[0] is the same object
            // handed to OkHttp below, so the socket factory and OkHttp's certificate checks agree.
            sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, trustManagers, null);

            //For SDK set to force TSL 1.2
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            okHttpBuilder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);

            SdkLog.logDebug("com.quamera.nofsdk.o.n0", "Setting TLS 1.2");

            // Accept the host only if it is among the certificates' subject alternative names
            okHttpBuilder.hostnameVerifier(new SubjectNameVerifier());

            // The returned client comes from FTAutoTrack.trackOkHttpBuilder, which receives the
            // fully configured builder.
            client = FTAutoTrack.trackOkHttpBuilder(okHttpBuilder);
        } catch (Exception e) {
            // Any exception is logged three ways and then swallowed, such as a
            // GeneralSecurityException from SystemTrustManager or getInstance rejecting TLSv1.2;
            // the method then returns null.
            SdkLog.logError("com.quamera.nofsdk.o.n0", "Error while setting TLS 1.2");
            SdkLog.logException("com.quamera.nofsdk.o.n0", e);
            SdkLog.logDebug("com.quamera.nofsdk.o.n0", "Cannot setup ssl client:" + e.getMessage());

        }
        return client;
    }
}
