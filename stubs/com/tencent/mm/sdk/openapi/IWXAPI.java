// Stand-in for the older WeChat open SDK (com.tencent.mm.sdk, not served by Maven Central; the served
// wechat-sdk-android has other packages). Only what the older Java generation calls: registering the app.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    /** Registers the app id with WeChat; true once registered. */
    boolean registerApp(String appId);
}
