/*
 * Wraps one injected OkHttpClient to send GET and POST requests, either blocking through execute
 * or queued through enqueue. Each public send method first builds a Request through a private
 * generator, which parses the URL, appends query parameters, adds headers and, for POST, makes a
 * body. That body is either a form built from a map or JSON text from a string, and the result is
 * passed through FTAutoTrack. A generator returns null when the URL cannot be parsed: synchronous
 * callers then throw IOException, and asynchronous ones call the callback's onFailure with a null
 * Call. getRequestDetails formats a Request as readable text.
 */
package com.zalnovex.netspay.host;

import androidx.annotation.NonNull;

import com.ft.sdk.FTAutoTrack;
import com.quamera.nofsdk.core.LogUtil;
import com.quamera.nofsdk.core.SdkLog;
import com.quamera.nofsdk.core.StringBuilderFactory;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class OkhttpHelper {

    private static final String TAG = OkhttpHelper.class.getCanonicalName();

    /**
     * Supplied by the constructor and shared by every request, so its timeouts, interceptors and
     * TLS setup apply to all calls.
     */
    private OkHttpClient client;

    /**
     * Form-encoded POST builder. Null maps are skipped and null values become empty strings, so a
     * key is never dropped: a query map of a=null yields a= in the URL. addQueryParameter appends
     * rather than replaces, so a URL ending in ?a=1 combined with a query map of a=2 ends in
     * ?a=1&a=2.
     */
    private Request generatePostRequest(@NonNull String url, Map<String, String> queryParams, Map<String, String> tokenHeader, Map<String, String> nameValuePairs) {
        HttpUrl parsedUrl = HttpUrl.parse(url);
        if (parsedUrl == null) {
            return null;
        }

        HttpUrl.Builder urlBuilder = parsedUrl.newBuilder();
        if (queryParams != null) {
            // Query parameters, form fields and headers follow each map's keySet order, so pass an
            // ordered map if the order on the wire matters.
            for (String key : queryParams.keySet()) {
                String value = queryParams.get(key);
                if (value == null) {
                    value = "";
                }
                urlBuilder.addQueryParameter(key, value);
            }
        }
        parsedUrl = urlBuilder.build();

        // A null or empty field map still yields a FormBody with no fields, so the request is a
        // POST with an empty body rather than one with no body.
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (nameValuePairs != null){
            for (String key : nameValuePairs.keySet()) {
                String value = nameValuePairs.get(key);
                if (value == null) {
                    value = "";
                }
                formBuilder.add(key, value);
            }
        }
        RequestBody formBody = formBuilder.build();

        Request.Builder builder = new Request.Builder();
        if (tokenHeader != null) {
            for (String key : tokenHeader.keySet()) {
                String value = tokenHeader.get(key);
                if (value == null) {
                    value = "";
                }
                builder.addHeader(key, value);
            }
        }
        return FTAutoTrack.trackRequestBuilder(builder
                .url(parsedUrl)
                .post(formBody));
    }

    /**
     * Builds the request before logging and checking it. On a bad URL, onFailure runs at once on
     * the caller's thread with a null Call; otherwise OkHttp calls the callback later from its
     * dispatcher.
     */
    public void sendPostRequestAsync(@NonNull String endPoint, Map<String, String> queryParams, Map<String, String> tokenHeader, Map<String, String> formParams, @NonNull final Callback callback) {
        Request request = generatePostRequest(endPoint, queryParams, tokenHeader, formParams);
        LogUtil.logConcat("Sending async post request to: ", endPoint, TAG);
        if (request == null) {
            callback.onFailure(null, new IOException("Unable to parse URL"));
            return;
        }
        SdkLog.logDebug(TAG, StringBuilderFactory.newBuilder("Request: : ").append(request.toString()).toString());
        client.newCall(request).enqueue(callback);

    }

    /**
     * Blocks the calling thread until the response arrives, and the caller owns the returned
     * Response and must close it. An unparsable URL throws before any network call.
     */
    public Response sendPostRequestSynchronous(@NonNull String endPoint, Map<String, String> queryParams, Map<String, String> tokenHeader, Map<String, String> formParams) throws IOException {
        LogUtil.logConcat("Sending synchronous post request to: ", endPoint, TAG);
        Request request = generatePostRequest(endPoint, queryParams, tokenHeader, formParams);
        if (request == null) {
            throw new IOException("Unable to parse URL");
        }
        return client.newCall(request).execute();
    }

    /**
     * String overload: the body is sent as JSON text, and a null string becomes an empty body.
     */
    public Response sendPostRequestSynchronous(@NonNull String endPoint, Map<String, String> queryParams, Map<String, String> tokenHeader, String stringEntity) throws IOException {
        LogUtil.logConcat("Sending synchronous post request to: ", endPoint, TAG);
        Request request = generatePostRequest(endPoint, queryParams, tokenHeader, stringEntity);
        if (request == null) {
            throw new IOException("Unable to parse URL");
        }
        return client.newCall(request).execute();
    }

    public void sendPostRequestAsync(@NonNull String endPoint, Map<String, String> queryParams, Map<String, String> tokenHeader, String stringEntity, @NonNull final Callback callback) {
        Request request = generatePostRequest(endPoint, queryParams, tokenHeader, stringEntity);
        LogUtil.logConcat("Sending async post request to: ", endPoint, TAG);
        if (request == null) {
            callback.onFailure(null, new IOException("Unable to parse URL"));
            return;
        }
        SdkLog.logDebug(TAG, StringBuilderFactory.newBuilder("Request: : ").append(request.toString()).toString());
        client.newCall(request).enqueue(callback);
    }


    /**
     * Uses the same URL and header handling as the form builder, but the body is strEntity sent as
     * application/json; charset=utf-8. Null is turned into an empty string so RequestBody.create
     * always receives text.
     */
    private Request generatePostRequest(@NonNull String endPoint, Map<String, String> queryParams, Map<String, String> tokenHeader, String strEntity) {
        HttpUrl parsedUrl = HttpUrl.parse(endPoint);
        if (parsedUrl == null) {
            return null;
        }

        HttpUrl.Builder urlBuilder = parsedUrl.newBuilder();
        if (queryParams != null) {
            for (String key : queryParams.keySet()) {
                String value = queryParams.get(key);
                if (value == null) {
                    value = "";
                }
                urlBuilder.addQueryParameter(key, value);
            }
        }
        parsedUrl = urlBuilder.build();
        if (strEntity == null) {
            strEntity = "";
        }

        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        Request.Builder builder = new Request.Builder();
        if (tokenHeader != null) {
            for (String key : tokenHeader.keySet()) {
                String value = tokenHeader.get(key);
                if (value == null) {
                    value = "";
                }
                builder.addHeader(key, value);
            }
        }
        return FTAutoTrack.trackRequestBuilder(builder
                .url(parsedUrl)
                .post(jsonBody));
    }

    public OkhttpHelper(@NonNull OkHttpClient client) {
        this.client = client;
    }

    /**
     * GET builder: it sets no headers and no body, only the parsed URL with query parameters
     * appended in the map's order.
     */
    private Request generateGetRequest(@NonNull String endPoint, Map<String, String> queryParams) {
        HttpUrl parsedUrl = HttpUrl.parse(endPoint);
        if (parsedUrl == null) {
            return null;
        }

        HttpUrl.Builder urlBuilder = parsedUrl.newBuilder();
        if (queryParams != null) {
            for (String key : queryParams.keySet()) {
                String value = queryParams.get(key);
                if (value == null) {
                    value = "";
                }
                urlBuilder.addQueryParameter(key, value);
            }
        }
        parsedUrl = urlBuilder.build();

        Request.Builder builder = new Request.Builder();
        return FTAutoTrack.trackRequestBuilder(builder
                .url(parsedUrl)
                .get());
    }

    /**
     * Returns null for a null request. Headers.get returns the last value of a repeated header, so
     * only one value per name is printed.
     */
    private String getRequestDetails(Request request) {
        if (request == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();

        sb.append("Url: ").append(request.url()).append("\n");
        sb.append("Is Https: ").append(request.isHttps()).append("\n");
        sb.append("Method: ").append(request.method()).append("\n");

        sb.append("Headers:\n");
        Headers headers = request.headers();
        for (String name : headers.names()) {
            sb.append("    ").append(name)
                    .append(": ")
                    .append(headers.get(name)).append("\n");
        }

        sb.append("Body:\n");
        // Writing the body into an okio Buffer serialises it the same way OkHttp does when
        // sending, so the encoded text shown is exactly what goes out.
        try {
            final Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            String bodyString = buffer.readUtf8();

            MediaType mediaType = request.body().contentType();
            String mediaTypeString = mediaType != null ? mediaType.toString() : null;

            sb.append("    ").append("Type: ").append(mediaTypeString).append("\n");
            sb.append("    ").append("Encoded Body: ").append(bodyString).append("\n");

            // Only a form body's media type equals this string exactly; the JSON body's type
            // carries a charset parameter and so is never decoded. For example, the encoded form
            // text name=a+b&x=1%262 decodes to name=a b&x=1&2, which is why both versions are
            // printed.
            if ("application/x-www-form-urlencoded".equalsIgnoreCase(mediaTypeString)) {
                bodyString = URLDecoder.decode(bodyString, StandardCharsets.UTF_8.name());
                sb.append("    ").append("Decoded Body: ").append(bodyString).append("\n");
            }

        } catch (IOException e) {
            // An IOException while writing the body replaces the rest of the body section with
            // this note.
            sb.append("Body was null or not readable");
        }

        return sb.toString();

    }


    /**
     * Unlike the POST variants, this logs before building the request and never logs the request
     * itself.
     */
    public void sendGetRequestAsync(@NonNull String endPoint, Map<String, String> queryParams, @NonNull final Callback callback) {
        LogUtil.logConcat("Sending async get request to: ", endPoint, TAG);
        Request request = generateGetRequest(endPoint, queryParams);
        if (request == null) {
            callback.onFailure(null, new IOException("Unable to parse URL"));
            return;
        }
        client.newCall(request).enqueue(callback);
    }

    /**
     * Blocking GET: an unparsable URL throws IOException, and the caller must close the returned
     * Response.
     */
    public Response sendGetRequestSynchronous(@NonNull String endPoint, Map<String, String> queryParams) throws IOException {
        LogUtil.logConcat("Sending synchronous post request to: ", endPoint, TAG);
        Request request = generateGetRequest(endPoint, queryParams);
        if (request == null) {
            throw new IOException("Unable to parse URL");
        }
        return client.newCall(request).execute();
    }
}
