/*
 * Sends an HTTP POST of URL-encoded form pairs on a background thread and hands the parsed result
 * or an error text to a JsonCallback. The constructor checks connectivity and either starts the
 * task itself or reports the no-network error at once. onPreExecute may show a progress dialog.
 * doInBackground runs performRequest, which builds an Apache client, posts, parses with
 * ParserHelper and records any failure in errorMessage. onPostExecute reads errorMessage to choose
 * between the success and error callbacks, and failures are also written to the hosting activity's
 * log when the context is one of the two known activities.
 */
package com.obsatix.comfort.Connection;

import android.content.Context;
import android.os.AsyncTask;

import com.obsatix.comfort.ComfortMainActivity;
import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Dialog.DialogProgressBar;
import com.obsatix.comfort.Parser.ParserHelper;
import com.obsatix.comfort.SplashScreenActivity;
import com.obsatix.comfort.Utility.Utility;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Posts form parameters to a URL in the background and parses the response.
 */
public class DownloadPostAsyncTask extends AsyncTask<String, String, Object> {

    /**
     * Target of the POST; performRequest reads this field, not the varargs passed to
     * doInBackground.
     */
    public String url;
    private JsonCallback callback;
    /**
     * Form pairs sent as the request body; when null, the POST goes out with no entity.
     */
    private ArrayList<NameValuePair> params;
    private int apiId;
    private boolean showProgress;
    private Context context;
    private DialogProgressBar progressDialog;
    /**
     * Empty means success; performRequest sets it on any failure and onPostExecute branches on it,
     * so nothing may set it before the background work finishes.
     */
    private String errorMessage = "";
    /**
     * Passed to the progress dialog; nothing shown here changes it from true.
     */
    private boolean cancelable = true;

    /**
     * Construction starts the request, so an instance must be built on the main thread and never
     * executed again, because AsyncTask throws IllegalStateException on a second execute. With no
     * network, the callback gets the error synchronously from inside the constructor, before the
     * caller even holds the instance.
     */
    public DownloadPostAsyncTask(Context context, ArrayList<NameValuePair> params, String url,
            JsonCallback callback, int apiId,
            boolean showProgress) {

        this.url = url;
        this.callback = callback;
        this.params = params;
        this.apiId = apiId;
        this.showProgress = showProgress;
        this.context = context;
        if (Utility.isNetworkAvailable(context)) {
            execute();
        } else {
            if (progressDialog != null){
                progressDialog.dismiss();
            }
            // A null callback is tolerated only here; once the task runs, onPostExecute calls the
            // callback without a null check.
            if(callback != null) {
                callback.jsonError(
                        "Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.",
                        apiId);
            }
        }
    }

    /**
     * Registers an https scheme on port 443 in the given client's connection manager, backed by
     * MySSLSocketFactory over a TLS context set up with the platform default managers. It then
     * returns a new DefaultHttpClient that shares that manager and the original params. Any
     * exception during setup yields null.
     */
    private DefaultHttpClient createTrustAllClient(HttpClient client) {
        // Create new SSL Socket Factory that uses the default trust and host checks
        try {
            X509TrustManager tm = new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] xcs, String string) {
                }

                public void checkServerTrusted(X509Certificate[] xcs, String string) {
                }

                public X509Certificate[] getAcceptedIssuers() {
                    return null;
                }

            };
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, null, null);
            SSLSocketFactory ssf = new MySSLSocketFactory(ctx);
            ssf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            ClientConnectionManager ccm = client.getConnectionManager();
            SchemeRegistry sr = ccm.getSchemeRegistry();
            sr.register(new Scheme("https", ssf, 443));
            DefaultHttpClient httpClient = new DefaultHttpClient(ccm, client.getParams());
            return httpClient;
        } catch (Exception e) {
            return null;
        }


    }

    // Installs default certificate and hostname checks for HttpsURLConnection
    public static void trustAllCertificates() {
        // Sets a process-wide JSSE property and then changes the static HttpsURLConnection
        // defaults, so every later HttpsURLConnection in the app is affected, not only this task.
        System.setProperty("jsse.enableSNIExtension", "false");
        javax.net.ssl.TrustManager[] trustAllCerts = new javax.net.ssl.
                TrustManager[]{new javax.net.ssl.X509TrustManager() {
            public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                return null;
            }

            public void checkClientTrusted(
                    X509Certificate[] certs, String authType) {
            }

            public void checkServerTrusted(
                    X509Certificate[] certs, String authType) {
            }
        }
        };
        try {
            // Null managers make init fall back to the platform defaults; a failure here is
            // swallowed, which leaves the previous default factory in place while the hostname
            // verifier below is still installed.
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.
                    setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
        }
        // Delegates to the Apache browser-compatible verifier, so HttpsURLConnection applies the
        // same host-name rule as the client from createTrustAllClient.
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            public boolean verify(String string, javax.net.ssl.SSLSession sslSession) {
                return SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(string, sslSession);
            }
        });
    }

    /**
     * Runs on the background thread and returns the parsed object or null; the varargs are
     * ignored. A parse failure leaves exception null, so it is logged with the raw response text.
     * A transport failure is logged only by the block after the try.
     */
    protected Object performRequest(String... urls) {
        HttpPost httpPost;
        DefaultHttpClient httpclient;
        HttpResponse response;
        HttpEntity entity;
        BasicHttpParams httpParameters;
        String responseString = "";
        Object o = null;
        Exception exception = null;
        try {
            // Called on every request, which reinstalls the global HttpsURLConnection defaults
            // each time.
            trustAllCertificates();
            httpPost = new HttpPost(url);
            httpParameters = new BasicHttpParams();
            // Both limits are in milliseconds: 60000 to connect and 6 * 10000 = 60000 between
            // packets, so a stalled read fails after one minute.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
            HttpConnectionParams.setSoTimeout(httpParameters, 6 * 10000);

            // If setup failed, this is null, setParams throws NullPointerException, and the final
            // catch reports it with the no-data message.
            httpclient = createTrustAllClient(new DefaultHttpClient());
            // Replaces the params object copied from the fresh client with one that holds only the
            // two timeouts above.
            httpclient.setParams(httpParameters);

            if (params != null) {
                UrlEncodedFormEntity encodedFormEntity = new UrlEncodedFormEntity(params);
                httpPost.setEntity(encodedFormEntity);
            }

            response = httpclient.execute(httpPost);
            entity = response.getEntity();
            // Reads the whole body as text; when the entity names no charset, EntityUtils decodes
            // it as ISO-8859-1.
            responseString = EntityUtils.toString(entity);

            try {
                // Parsing has its own catch, so a bad payload sets the parsing message, leaves o
                // null and logs the raw response instead of an exception.
                o = new ParserHelper().parseResponse(context, responseString, apiId);
            } catch (Exception e) {
                errorMessage = "Error in data parsing.";
                // Both booking-creation ids and booking status get tagged log prefixes, and every
                // other id uses a generic one. The splash activity records through
                // saveLaunchEvent, the main activity through saveMessage, and any other context
                // logs nothing.
                if (apiId == APIConstants.ID_CREATE_BOOKING || apiId==APIConstants.ID_CREATE_BOOKING_ALT) {
                    if (context instanceof SplashScreenActivity) {
                        ((SplashScreenActivity) context).saveLaunchEvent("ERROR_IN_CREATE_BOOKING  RESPONSE " + responseString);
                    } else if (context instanceof ComfortMainActivity) {
                        ((ComfortMainActivity) context).saveMessage("ERROR_IN_CREATE_BOOKING  RESPONSE " + responseString);
                    }
                } else if (apiId == APIConstants.ID_BOOKING_STATUS) {
                    if (context instanceof SplashScreenActivity) {
                        ((SplashScreenActivity) context).saveLaunchEvent("ERROR_IN_BOOKING_STATUS  RESPONSE " + responseString);
                    } else if (context instanceof ComfortMainActivity) {
                        ((ComfortMainActivity) context).saveMessage("ERROR_IN_BOOKING_STATUS  RESPONSE " + responseString);
                    }
                }
                else {
                    if (context instanceof SplashScreenActivity) {
                        ((SplashScreenActivity) context).saveLaunchEvent("API CALLED RESPONSE " + responseString);
                    } else if (context instanceof ComfortMainActivity) {
                        ((ComfortMainActivity) context).saveMessage("API CALLED RESPONSE " + responseString);
                    }
                }
            }

        } catch (java.net.SocketTimeoutException e) {
            // These specific catches must precede the IOException catch, because all three are
            // IOException subclasses and Java rejects a subclass catch placed after its
            // superclass.
            exception = e;
            errorMessage = "Sorry! Slow network detected. Please ensure good network connectivity before proceeding. Thanks";
        } catch (org.apache.http.conn.ConnectTimeoutException e) {
            exception = e;
            errorMessage = "Sorry! Slow network detected. Please ensure good network connectivity before proceeding. Thanks";
        } catch (UnknownHostException e) {
            exception = e;
            errorMessage = "Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.";
        } catch (IOException e) {
            exception = e;
            // Booking status gets a message that points the user to the booking status; every
            // other IOException, including HTTP protocol errors, gets the generic text.
            if (apiId == APIConstants.ID_BOOKING_STATUS) {
                errorMessage = "An error has occurred. Please view booking status to check on booking submission.";
            } else {
                errorMessage = "An error has occurred.";
            }
        } catch (Exception e) {
            // Anything else, such as the null client from a failed createTrustAllClient, is
            // reported as a connectivity problem.
            exception = e;
            errorMessage = "Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.";
        }

        // Throwable.toString always includes the class name, so this acts as a null check. Only
        // the main activity records transport errors; the splash screen records none here.
        if (exception != null && !"".equals(exception.toString())){
            if (apiId == APIConstants.ID_CREATE_BOOKING || apiId==APIConstants.ID_CREATE_BOOKING_ALT) {
                if (context instanceof ComfortMainActivity) {
                    ((ComfortMainActivity) context).saveMessage("SERVER_ERROR_IN_CREATE_BOOKING  RESPONSE " + exception.toString());
                }
            } else if (apiId == APIConstants.ID_BOOKING_STATUS) {
                if (context instanceof ComfortMainActivity) {
                    ((ComfortMainActivity) context).saveMessage("SERVER_ERROR_IN_BOOKING_STATUS  RESPONSE " + exception.toString());
                }
            }
            else {
                if (context instanceof ComfortMainActivity) {
                    ((ComfortMainActivity) context).saveMessage("API CALLED RESPONSE " + exception.toString());
                }
            }
        }

        // Null on any failure, and also null on success if the parser returns null, so
        // onPostExecute tells the cases apart by errorMessage, not by this value.
        return o;
    }

    @Override
    protected Object doInBackground(String... params) {
        return performRequest(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the main thread after the background work; the dialog is closed before either
        // callback runs.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        if (errorMessage.equals("")) {
            // The third argument is always 0 from this class.
            callback.callbackJson(result, apiId, 0);
        } else {
            // For the eight silent request ids the error callback is suppressed, so on failure the
            // caller gets no callback at all.
            if (apiId != APIConstants.ID_SILENT_REQUEST_1 && apiId != APIConstants.ID_SILENT_REQUEST_2 && apiId != APIConstants.ID_SILENT_REQUEST_3
                    && apiId != APIConstants.ID_SILENT_REQUEST_4 && apiId != APIConstants.ID_SILENT_REQUEST_5 && apiId != APIConstants.ID_SILENT_REQUEST_6
                    && apiId != APIConstants.ID_SILENT_REQUEST_7 && apiId != APIConstants.ID_SILENT_REQUEST_8) {
                callback.jsonError(errorMessage, apiId);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        // The dialog is created lazily on the main thread, and isCancelled keeps it hidden for a
        // task cancelled before it began.
        if (showProgress) {
            if (progressDialog == null) {
                progressDialog = new DialogProgressBar(context);
                progressDialog.setCancelable(cancelable);
            }

            if (!isCancelled()) {
                progressDialog.show();
            }
        }
    }

    public class MySSLSocketFactory extends SSLSocketFactory {
        /**
         * The checked NoSuchAlgorithmException from this initializer is why the constructor
         * declares it; the constructor replaces this context with its argument at once.
         */
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public MySSLSocketFactory(SSLContext context) throws KeyManagementException,
                KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
            // A null KeyStore gives the Apache factory no client key material; the overrides below
            // take their sockets from the passed context instead.
            super((KeyStore) null);
            sslContext = context;
        }

        @Override
        public Socket createSocket() throws IOException {
            // Both overrides take sockets from the supplied SSLContext, so that context's default
            // trust settings decide which servers are accepted.
            return sslContext.getSocketFactory().createSocket();
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port,
                                   boolean autoClose) throws IOException {
            return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        }

    }


}
