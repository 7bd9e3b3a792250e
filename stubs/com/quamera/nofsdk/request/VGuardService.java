// Stand-in: V-Key VGuard device-security SDK, which no registry serves; only the members the NOF SDK calls.
// A device stand-in: this JVM has no VGuard engine, so starting or resuming it reports at once a finished
// scan without threats (SyncBase.STAT set, the engine marked initialized), and no permission is missing.
package com.quamera.nofsdk.request;

import android.content.Context;

import java.util.ArrayList;

public final class VGuardService {
    private VGuardService() {
    }

    public static void initialize(Context context) {
        NofService.setVkeyInitialized(true);
        SyncBase.isVGuardScanRun = false;
        SyncBase.STAT = 1024;
    }

    public static void onActivityResumed(SyncBase base) {
        NofService.setVkeyInitialized(true);
        SyncBase.STAT = base.VKEY_WAIT_SCAN_COMPLETED;
        base.onScanCompleted("0");
    }

    public static void onActivityPaused() {
    }

    public static ArrayList<String> getMissingPermissions() {
        return new ArrayList<>();
    }
}
