/*
 * Wraps a caller's status callback for a lifecycle management request. A reply with code 00,
 * compared without regard to case, updates the card's stored status from the request's action,
 * issuer ID and card ID before success is reported. Any other code or a database error reports
 * failure with null, and failures from below pass their string through unchanged.
 */
package com.quamera.nofsdk.core;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.exception.DBNotInitialisedException;
import com.zalnovex.nets.hcesdk.model.LifecycleManagementRequest;
import com.zalnovex.nets.hcesdk.model.LifecycleManagementResponse;
import com.zalnovex.nets.hcesdk.orm.DB;

import java.sql.SQLException;

public final class LifecycleStatusCallback implements StatusCallback {
    public final LifecycleManagementRequest request;
    public final StatusCallback callback;

    public LifecycleStatusCallback(LifecycleManagementRequest request, StatusCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void failure(Object o) {
        // The object passed to failure must be a String or null, or the cast throws
        // ClassCastException.
        String resp = (String) o;
        this.callback.failure(resp);
    }

    @Override
    public final void success(Object o) {
        LifecycleManagementResponse resp = (LifecycleManagementResponse) o;
        if (resp.getRespCode() != null && resp.getRespCode().equalsIgnoreCase("00")) {
            try {
                DB.getInstance().updateCardStatus(this.request.getAction(), this.request.getIssuerID(), this.request.getCardID());
            } catch (SQLException | DBNotInitialisedException e) {
                this.callback.failure(null);
                return;
            }
            this.callback.success(null);
        } else {
            this.callback.failure(null);
        }
    }
}
