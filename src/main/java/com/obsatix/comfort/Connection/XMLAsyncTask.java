/*
 * Posts an XML string with an HTTP Basic Authorization header on a background thread and passes
 * the parsed reply or an error text to a JsonCallback. As in DownloadPostAsyncTask, the
 * constructor starts the task itself when the network is up and otherwise reports the no-network
 * error at once. onPreExecute shows a non-cancelable dialog, performRequest fills errorMessage on
 * any failure, and onPostExecute picks the callback from it. Each request builds its own client
 * and shuts that client's connection manager down afterwards.
 */
package com.obsatix.comfort.Connection;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import com.obsatix.comfort.Constants.APIConstants;
import com.obsatix.comfort.Dialog.DialogProgressBar;
import com.obsatix.comfort.Parser.ParserHelper;
import com.obsatix.comfort.Utility.Utility;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * It is an AsyncTask class that is responsible for xml post calls.
 */
public class XMLAsyncTask extends AsyncTask<String, String, Object> {

    private String url;
    private JsonCallback callback;
    private int apiId;
    private boolean showProgress;
    private Context context;
    private DialogProgressBar progressDialog;
    private String errorMessage = "";
    /**
     * Required: a null body makes performRequest fail before anything is sent.
     */
    private String xmlBody;

    /**
     * Construction executes the task, so instances must be built on the main thread, and execute
     * must never be called again.
     */
    public XMLAsyncTask(Context context, String xmlBody, String url,
            JsonCallback callback, int apiId, boolean showProgress) {
        this.xmlBody = xmlBody;
        this.context = context;
        this.url = url;
        this.callback = callback;
        this.apiId = apiId;
        this.showProgress = showProgress;

        if (Utility.isNetworkAvailable(context)) {
            execute();
        } else {
            if (progressDialog != null && showProgress){
                progressDialog.dismiss();
            }
            if(callback != null) {
                callback.jsonError(
                        "Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.",
                        apiId);
            }
        }
    }

    /**
     * Returns a client that shares the given client's connection manager and params, with https on
     * port 443 served by MySSLSocketFactory over a default-initialised TLS context. Any setup
     * exception returns null.
     */
    private DefaultHttpClient createTrustAllClient(HttpClient client) {
        // Create new SSL Socket Factory that verifies certificates and hosts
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
            return new DefaultHttpClient(ccm, client.getParams());
        } catch (Exception e) {
            return null;
        }


    }

    protected Object performRequest(String... urls) {

        HttpPost httpPost;
        DefaultHttpClient httpclient = null;
        HttpResponse response;
        HttpEntity entity;
        BasicHttpParams httpParameters;
        String responseString = "";

        try {
            // trim drops surrounding whitespace; a URL with a leading or trailing space would make
            // HttpPost throw IllegalArgumentException.
            httpPost = new HttpPost(url.trim());
            // NO_WRAP keeps the Base64 text on one line, since a line break inside a header value
            // would corrupt the request. The credential string is turned into bytes with the
            // platform default charset.
            httpPost.setHeader("Authorization", "Basic " + Base64.encodeToString(APIConstants
                    .getBasicAuthCredentials().getBytes(), Base64.NO_WRAP));
            httpParameters = new BasicHttpParams();
            // 60000 ms each for connecting and for waiting between packets.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
            HttpConnectionParams.setSoTimeout(httpParameters, 60000);

            httpclient = createTrustAllClient(new DefaultHttpClient());
            // Throws NullPointerException if client setup failed, and the catch below turns that
            // into the no-data message.
            httpclient.setParams(httpParameters);

            // A missing body fails here and is reported as a request error
            xmlBody.toString();

            // The body bytes are UTF-8; setting the type afterwards replaces the charset-bearing
            // type StringEntity chose, so the header reads just text/xml.
            StringEntity entityXML = new StringEntity(xmlBody, "UTF-8");
            entityXML.setContentType("text/xml");
            httpPost.setEntity(entityXML);

            response = httpclient.execute(httpPost);
            entity = response.getEntity();
            responseString = EntityUtils.toString(entity);
            // Parsing sits in the same try, so a parse failure gets the same connectivity text as
            // a network failure; the finally block still runs after this return.
            return new ParserHelper().parseResponse(context, responseString, apiId);

        } catch (IOException e) {

            // Every failure gets this one message and a null result, unlike the per-cause texts in
            // DownloadPostAsyncTask.
            errorMessage = "Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.";
            return null;

        } catch (Exception e) {
            errorMessage = "Sorry! No data or limited network detected. Please ensure good network connectivity before proceeding. Thanks.";
            return null;
        } finally {
            if (httpclient != null) {
                // Closes the pool created for this request; because every call builds a new
                // client, no connection is reused.
                httpclient.getConnectionManager().shutdown();
            }
        }
    }

    /**
     * Empty hook that onProgressUpdate calls on the main thread.
     */
    protected void handleProgress(String... progress) {
    }

    @Override
    protected Object doInBackground(String... params) {
        return performRequest(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        // No request ids are silenced here, so every failure reaches jsonError.
        if (errorMessage.equals("")) {
            callback.callbackJson(result, apiId, 0);
        } else {
            callback.jsonError(errorMessage,apiId);
        }
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            // Created lazily and never cancelable, so the user cannot dismiss it while the request
            // runs.
            if (progressDialog == null) {
                progressDialog = new DialogProgressBar(context);
                progressDialog.setCancelable(false);
            }

            if (!isCancelled()) {
                progressDialog.show();
            }
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        handleProgress(values);
    }

    public class MySSLSocketFactory extends SSLSocketFactory {
        /**
         * Replaced by the constructor argument; the NoSuchAlgorithmException from this initializer
         * is why the constructor declares it.
         */
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public MySSLSocketFactory(SSLContext context) throws KeyManagementException,
                KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
            super((KeyStore) null);
            sslContext = context;
        }

        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port,
                                   boolean autoClose) throws IOException {
            // The layered variant checks the host name against the server certificate through the
            // factory's verifier, which throws SSLException on a mismatch, so the socket is
            // returned only after a match.
            SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
            getHostnameVerifier().verify(host, sslSocket);
            return sslSocket;
        }

    }


}
