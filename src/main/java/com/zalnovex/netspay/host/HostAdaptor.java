/*
 * Builds and caches a single Retrofit HostService for the SDK's host, picking an OkHttp client by
 * the URL scheme. init stores the base URL and a Context and must run before getService, because
 * getHostURL feeds both the scheme check and the Retrofit endpoint. getService sends https URLs to
 * getServiceSecured, which adds a hostname check against the server certificate's subject
 * alternative names, and every other URL to getServiceNonSecured. The service and rest adapter are
 * static and shared: the first builder to run fixes the endpoint and client, and later calls
 * return that same instance until clear() resets both.
 */
package com.zalnovex.netspay.host;

import android.content.Context;

import com.zalnovex.netspay.api.NetspayService;
import com.ft.sdk.FTAutoTrack;
import com.fullstory.FS;
import com.jakewharton.retrofit.Ok3Client;
import com.quamera.nofsdk.core.SdkLog;
import com.quamera.nofsdk.core.NetspayManager;
import com.quamera.nofsdk.core.StringBuilderFactory;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

import retrofit.RestAdapter;

public class HostAdaptor {
    public static final String LOGTAG = HostAdaptor.class.getCanonicalName();
    /**
     * Matches an https URL whose host is a dotted four-part IPv4 address with each part from 0 to
     * 255, optionally followed by a port from 0 to 65535 and then anything. A numeric host with
     * port 8443 matches, but a named host does not.
     */
    public static final String HTTPS_IP_REGEX = "^https:\\/\\/(?:(?:2[0-4]\\d|25[0-5]|1\\d{2}|[1-9]?\\d)\\.){3}(?:2[0-4]\\d|25[0-5]|1\\d{2}|[1-9]?\\d)(?:\\:(?:\\d|[1-9]\\d{1,3}|[1-5]\\d{4}|6[0-4]\\d{3}|65[0-4]\\d{2}|655[0-2]\\d|6553[0-5]))?.*$";

    /**
     * Serves as both the input to the scheme check in getService and the Retrofit endpoint;
     * changing it does not affect a service that is already cached until clear() runs.
     */
    private static String hostURL;
    /**
     * Filled lazily by getKeyStore and left null if loading the CA fails, so the next call tries
     * again.
     */
    private static KeyStore keyStore;
    /**
     * Each of the three timeouts is in seconds and is applied to every client built in this class.
     */
    public static final int READ_TIMEOUT = 90;
    public static final int CONNECTION_TIMEOUT = 90;
    public static final int WRITE_TIMEOUT = 90;
    /**
     * Shared cache: the builders below create a new adapter only when both this and restAdapter
     * are null.
     */
    private static HostService service;
    private static RestAdapter restAdapter;

    /**
     * Set by init and passed on by the no-argument getService.
     */
    private static Context context;

    public static HostService getService(Context context) {
        // Both https branches return the secured service, so the regex match only adds a debug log
        // line. Any URL not starting with https, including http, gets the non-secured client.
        if (getHostURL().startsWith("https")) {
            Pattern pattern = Pattern.compile(HTTPS_IP_REGEX);
            SdkLog.logDebug(LOGTAG, StringBuilderFactory.newBuilder("trying to match ").append(getHostURL()).toString());
            if (pattern.matcher(getHostURL()).matches()) {
                SdkLog.logDebug(LOGTAG, "Match!");
                return getServiceSecured(context);
            } else {
                return getServiceSecured(context);
            }
        } else {
            return getServiceNonSecured(context);
        }
    }
    /**
     * Same dispatch as getService(Context), but it passes the Context stored by init.
     */
    public static HostService getService() {
        if (getHostURL().startsWith("https")) {
            Pattern pattern = Pattern.compile(HTTPS_IP_REGEX);
            SdkLog.logDebug(LOGTAG, StringBuilderFactory.newBuilder("trying to match ").append(getHostURL()).toString());
            if (pattern.matcher(getHostURL()).matches()) {
                SdkLog.logDebug(LOGTAG, "Match!");
                return getServiceSecured(context);
            } else {
                return getServiceSecured(context);
            }
        } else {
            return getServiceNonSecured(context);
        }
    }
    /**
     * Dropping both references makes the next getService call build a fresh adapter, which is how
     * a changed host URL takes effect.
     */
    public static void clear() {
        restAdapter = null;
        service = null;
    }

    public static String getHostURL() {
        return hostURL;
    }

    /**
     * Reads the CA certificate from the raw resource named by NetspayService.getCAResource,
     * through NetspayManager's context. It stores the certificate in a new in-memory KeyStore of
     * the platform default type under the alias ca. The result is cached, and any exception leaves
     * the field null.
     */
    private static KeyStore getKeyStore() {
        if (keyStore == null) {
            try {
                // Load the CA from a raw resource
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                InputStream caInput = NetspayManager.instance.context.getResources().openRawResource(NetspayService.getCAResource());
                Certificate ca = cf.generateCertificate(caInput);

                // Create a KeyStore containing our trusted CAs
                String keyStoreType = KeyStore.getDefaultType();
                keyStore = KeyStore.getInstance(keyStoreType);
                // Loading with a null stream creates an empty keystore, and that must happen
                // before setCertificateEntry can be called.
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", ca);
                caInput.close();
            } catch (Exception e) {
                // errors are ignored
            }
        }
        return keyStore;
    }
    public static HostService getServiceNonSecured(Context context) {
        // Builds only when nothing is cached, so the endpoint and client are fixed at first use.
        // The FS interceptors are attached to the builder before the timeouts and FTAutoTrack
        // wrapping are applied.
        if (service == null && restAdapter == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            FS.okhttp_addInterceptors(builder);
            OkHttpClient client = FTAutoTrack.trackOkHttpBuilder(builder.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS));

            restAdapter = new RestAdapter.Builder()
                    .setEndpoint(HostAdaptor.getHostURL())
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setClient(new Ok3Client(client))
                    .build();
            service = restAdapter.create(HostService.class);
        }
        return service;
    }

    /**
     * Builds a new client with the hostname check on every call, but that client is used only when
     * no service is cached yet; otherwise the cached service comes back unchanged. If building the
     * client throws, the error is logged and client stays null.
     */
    private static HostService getServiceSecured(Context context) {
        OkHttpClient client = null;
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            FS.okhttp_addInterceptors(builder);
            builder = builder.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);

            // Accepts the host only if it is listed in the subject alternative names of the server's own certificate
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession sslSession) {
                    // Collects the string-valued subject alternative names of the first peer
                    // certificate only, since the bound Math.min(1, length) stops after index 0.
                    // With an empty chain nothing is collected and the check fails.
                    List<String> names = new LinkedList<String>();
                    try {
                        for (int i = 0; i < Math.min(1, sslSession.getPeerCertificates().length); i++) {
                            SdkLog.logDebug(LOGTAG, "****************** " + i);
                            final X509Certificate x509Certificate = ((X509Certificate) sslSession.getPeerCertificates()[i]);
                            final Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
                            if (subjectAlternativeNames != null) {
                                for (List<?> list : subjectAlternativeNames) {
                                    // Each entry is a two-element list of a type code and a value.
                                    // Only entries whose value is a String are kept, whatever the
                                    // type code.
                                    final Integer type = (Integer) list.get(0);
                                    if (list.get(1) instanceof String) {
                                        final String name = (String) list.get(1);
                                        names.add(name);
                                    }
                                }
                            }
                        }
                    } catch (SSLPeerUnverifiedException e) {
                        // A session with no verified peer certificates rejects the host.
                        return false;
                    } catch (CertificateParsingException e) {
                        // A certificate whose alternative-name extension cannot be parsed also
                        // rejects the host.
                        return false;
                    }
                    SdkLog.logDebug(LOGTAG, StringBuilderFactory.newBuilder("SubjectAlternativeNames: ").append(names.toString()).toString());
                    SdkLog.logDebug(LOGTAG, "Verifying hostname: " + hostname);
                    // The comparison is exact string equality, so a wildcard entry such as
                    // *.domain does not match a concrete host name, and a certificate without
                    // subject alternative names always fails.
                    if (names.size() > 0 && names.contains(hostname)) {
                        SdkLog.logDebug(LOGTAG, "Verified OK!");
                        return true;
                    } else {
                        SdkLog.logDebug(LOGTAG, "Verified KO!");
                        return false;
                    }
                }
            });

            client = FTAutoTrack.trackOkHttpBuilder(builder);
        } catch (Exception e) {
            SdkLog.logError(LOGTAG, "Error while setting TLS 1.2");
            SdkLog.logException(LOGTAG, e);
        }


        if (service == null && restAdapter == null) {
            restAdapter = new RestAdapter.Builder()
                    .setEndpoint(HostAdaptor.getHostURL())
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setClient(new Ok3Client(client))
                    .build();
            service = restAdapter.create(HostService.class);
        }
        return service;
    }

    /**
     * Like getServiceNonSecured, but it routes Retrofit's log output to SdkLog's debug log. With
     * LogLevel.NONE set, Retrofit writes nothing to that log.
     */
    private static HostService getServiceSecuredTrustedAndroid(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        FS.okhttp_addInterceptors(builder);
        OkHttpClient client = FTAutoTrack.trackOkHttpBuilder(builder.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS));


        if (service == null && restAdapter == null) {
            restAdapter = new RestAdapter.Builder()
                    .setEndpoint(HostAdaptor.getHostURL())
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setClient(new Ok3Client(client))
                    .setLog(new RestAdapter.Log() {
                        @Override
                        public void log(String message) {
                            SdkLog.logDebug(LOGTAG, message);
                        }
                    })
                    .build();
            service = restAdapter.create(HostService.class);
        }
        return service;
    }

    /**
     * Must run before any getService call. It does not clear the cache, so calling it again after
     * a service exists keeps the old endpoint until clear().
     */
    public static void init(String url, Context context) {
        HostAdaptor.context = context;
        HostAdaptor.hostURL = url;
    }

    public static void setHostURL(String hostURL) {
        HostAdaptor.hostURL = hostURL;
    }
}
