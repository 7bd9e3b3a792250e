/*
 * Housekeeping job that truncates the transaction table to the count stored as
 * MAX_TRANS_LOG_TO_KEEP in the private HCESDK_CONFIG preferences, with 10 when it is absent. Any
 * exception is logged rather than thrown, including the one raised when NetspayManager has not
 * been initialised.
 */
package com.quamera.nofsdk.core;

import android.content.Context;

import com.zalnovex.nets.hcesdk.orm.DB;

public final class TransactionLogTrimmer
implements HousekeepJob {
    @Override
    public final void runJob() {
        try {
            DB.getInstance().truncateTransactionTable(NetspayManager.getInstance().prefStore.context.getSharedPreferences("HCESDK_CONFIG",  Context.MODE_PRIVATE).getInt("MAX_TRANS_LOG_TO_KEEP", 10));
        } catch (Exception exception) {
            SdkLog.logError("com.quamera.nofsdk.o.z", StringBuilderFactory.newBuilder("Exception in executing the truncated trans history ").append(exception.getMessage()).toString());
        }
    }
}
