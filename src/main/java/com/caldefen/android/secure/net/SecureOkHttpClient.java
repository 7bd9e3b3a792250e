/*
 * Builds an OkHttp client from an existing client's configuration. It adds a SecureInterceptor and
 * a SecureSSLSocketFactory paired with CertificateTrustManager, then passes the builder to
 * FTAutoTrack. newInstance works on newBuilder's copy, so the base client is left unchanged.
 */
package com.caldefen.android.secure.net;

import com.ft.sdk.FTAutoTrack;
import com.caldefen.android.CertificateTrustManager;

import okhttp3.OkHttpClient;

public class SecureOkHttpClient extends OkHttpClient {
    private static long[] keyValues = new long[3];
    static {
        keyValues[0] = 280407509;
        keyValues[1] = 1097049482;
        keyValues[2] = 411665994;
    }


    private static OkHttpClient buildSecureClient(OkHttpClient.Builder builder) {
        try {
            builder.addInterceptor(new SecureInterceptor());
            builder.sslSocketFactory(new SecureSSLSocketFactory(),new CertificateTrustManager());
		} catch (Exception e) {
			// A failure while building the interceptor or socket factory is rethrown unchecked, so
			// the caller gets no client at all.
			throw new UnsupportedOperationException(e);
		}
        // The client returned is the one FTAutoTrack.trackOkHttpBuilder builds from the configured
        // builder.
        return FTAutoTrack.trackOkHttpBuilder(builder);
    }
    
    public static OkHttpClient newInstance(OkHttpClient baseClient){
        return buildSecureClient(baseClient.newBuilder());
	}

}
