// Stand-in for AppsFlyer's License Verification Library (com.appsflyer:lvl, not served here), which the AppsFlyer
// SDK calls when it logs an event. There is no Play licensing service on this host: every check reports failure.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {}

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new IllegalStateException("no license verification service"));
    }
}
