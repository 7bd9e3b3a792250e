// Stand-in for the older WeChat open SDK's factory (see IWXAPI): the API it returns keeps the registered
// app id and talks to no WeChat app.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private String registered = appId;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return registered != null && !registered.isEmpty();
            }
        };
    }
}
