package com.quamera.nofsdk.request;

/** Told when a VGuard initialization or scan has reported a status or timed out (see VGuardHandler). */
public interface ScanCallback {
    void onComplete();
}
