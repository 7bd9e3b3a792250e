package com.quamera.nofsdk.core;

import com.zalnovex.netspay.api.NetspayService;
import com.ft.sdk.FTAutoTrack;
import com.fullstory.FS;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class PublicIpFetcher implements Callable {

    private static final String TAG = "com.quamera.nofsdk.o.s";

    public final boolean isValidIp(final String ip) {
        if (ip == null) {
            return false;
        }

        String ipPattern =
                "^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$";
        Pattern pattern = Pattern.compile(ipPattern);
        Matcher matcher = pattern.matcher(ip);

        return matcher.matches();
    }

    @Override
    public final Object call() throws Exception {
        String publicIp = "";
        // Both lookup URLs come from the Netspay config
        String sdkPrimaryPublicIpUrl = NetspayService.getInstance().get("KEY_SDK_PRIMARY_PUBLIC_IP");
        String sdkSecondaryPublicIpUrl = NetspayService.getInstance().get("KEY_SDK_SECONDARY_PUBLIC_IP");

        SdkLog.logDebug(TAG, "sdkPrimaryPublicIpUrl:" + sdkPrimaryPublicIpUrl);
        SdkLog.logDebug(TAG, "sdkSecondaryPublicIpUrl:" + sdkSecondaryPublicIpUrl);

        Request request1 = null;
        Request request2 = null;

        OkHttpClient client1 = null;
        OkHttpClient client2 = null;

        // A client is built only for a non-null, non-empty URL, with 30-second connect and read
        // timeouts and the FullStory and FT tracking hooks applied to its builder.
        if (sdkPrimaryPublicIpUrl != null && !"".equalsIgnoreCase(sdkPrimaryPublicIpUrl)) {
            long timeout = 30000;
            OkHttpClient.Builder builder1 = new OkHttpClient.Builder();
            FS.okhttp_addInterceptors(builder1);
            client1 =
 FTAutoTrack.trackOkHttpBuilder(builder1.readTimeout(timeout,
                        TimeUnit.MILLISECONDS).connectTimeout(timeout, TimeUnit.MILLISECONDS).readTimeout(timeout,
                        TimeUnit.MILLISECONDS));
            request1 = FTAutoTrack.trackRequestBuilder(new Request.Builder().url(sdkPrimaryPublicIpUrl).get());
        }

        if (sdkSecondaryPublicIpUrl != null && !"".equalsIgnoreCase(sdkSecondaryPublicIpUrl)) {
            long timeout = 30000;
            OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
            FS.okhttp_addInterceptors(builder2);
            client2 =
 FTAutoTrack.trackOkHttpBuilder(builder2.readTimeout(timeout,
                        TimeUnit.MILLISECONDS).connectTimeout(timeout, TimeUnit.MILLISECONDS).readTimeout(timeout,
                        TimeUnit.MILLISECONDS));

            request2 = FTAutoTrack.trackRequestBuilder(new Request.Builder().url(sdkSecondaryPublicIpUrl).get());
        }

        // An IOException from the primary call leaves publicIp empty so the secondary URL is still
        // tried.
        try {
            if (client1 != null) {
                SdkLog.logDebug(TAG, "Attempt to get public ip using Primary URL");

                Call call1 = client1.newCall(request1);
                publicIp = call1.execute().body().string();

                if (!isValidIp(publicIp)) {
                    publicIp = "";
                }
            }
        }
        catch (IOException e) {
            publicIp = "";
        }

        try {
            // The secondary request runs only when the primary was not configured or gave an
            // invalid or failed result.
            if ((client2 != null) && (publicIp.equalsIgnoreCase(""))) {
                SdkLog.logDebug(TAG, "Attempt to get public ip using Secondary URL");

                Call call2 = client2.newCall(request2);
                publicIp = call2.execute().body().string();

                if (!isValidIp(publicIp)) {
                    publicIp = "";
                }
            }
        }
        catch (IOException e) {
            publicIp = "";
        }

        // Also covers the case where no URL is configured, so the returned value is a valid
        // dotted-quad address either way.
        if (!isValidIp(publicIp)) {
            publicIp = "0.0.0.0";
        }

        LogUtil.logConcat("publicIP: ", publicIp, TAG);

        return publicIp;
    }
}
