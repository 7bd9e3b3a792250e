/*
 * Base for requests that depend on scan results. It holds a fixed table of threat classes mapped
 * to the threat names that force a quit, checks threat lists against it, builds threat messages
 * from NofService state, and wakes waiting threads when a scan completes. needToQuitSDKLoop copies
 * the first matching "class,name,info" entry into NofService, which getThreatErrorString later
 * reads. isVGuardScanRun and STAT are static and shared by every instance.
 */
package com.quamera.nofsdk.request;

import com.quamera.nofsdk.core.LogUtil;
import com.quamera.nofsdk.core.SdkLog;
import com.quamera.nofsdk.core.StringBuilderFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base for requests that depend on the VGuard scan and its threat results.
 */
public class SyncBase {

    /**
     * Read by Registration.launchRegistrationStartProgress. When set, the progress activity is not
     * launched.
     */
    public static boolean isVGuardScanRun;

    public static int STAT;

    /**
     * Monitor that onScanCompleted notifies. Any waiter must wait on this same object.
     */
    public Object synchObj = new Object();

    public HashMap threatCodeMap;

    public final int VKEY_WAIT_SCAN_COMPLETED = 1024;

    {
        // Threat classes mapped to the threat names that force the SDK to quit
        threatCodeMap = new HashMap();
        threatCodeMap.put("1000", new String[]{"5"});
        threatCodeMap.put("3000", new String[]{"2", "86", "87"});
        threatCodeMap.put("4000", new String[]{"79", "80", "81", "83", "88", "89", "90", "91", "92", "93", "94", "95", "96", "97", "99"});
        threatCodeMap.put("5000", new String[]{"6", "7", "8", "9", "10", "77", "78"});

    }

    public String getApplicationError() {
        return NofService.getErrorDetectedString();
    }

    /**
     * NofService.getThreatClass must be non-null here. For example, class "3000" with name "86"
     * yields "[9991] Threat detected - Class:3000,Name:86,Info:<info> [TroubleshootingId]:<id>".
     * Classes other than 3000 and 4000 get no bracketed prefix.
     */
    public String getThreatErrorString() {
        String message = "";
        if (NofService.getThreatClass().equalsIgnoreCase("3000")) {
            message += "[9991] ";
        } else if (NofService.getThreatClass().equalsIgnoreCase("4000")) {
            message += "[9990] ";
        }
        message += "Threat detected" + " - Class:" + NofService.getThreatClass()
                + ",Name:" + NofService.getThreatName()
                + ",Info:" + NofService.getThreatInfo()
                + " [TroubleshootingId]:" + NofService.getTroubleshootingId();
        return message;
    }

    /**
     * Returns true only when the name is listed under the matching class. For example, ("4000",
     * "80") gives true, while ("4000", "5") gives false because "5" is listed only under "1000".
     * Both arguments must be non-null.
     */
    public boolean needToQuitSDK(String threatClassStr, String threatNameStr) {
        for (Iterator iter = threatCodeMap.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iter.next();
            if (threatClassStr.equalsIgnoreCase(entry.getKey().toString())) {
                String[] threatName = (String[]) entry.getValue();
                for (int i = 0; i < threatName.length; i++) {
                    if (threatNameStr.equalsIgnoreCase(threatName[i])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Each element must split on commas into at least three parts: class, name and info. The first
     * match is stored in NofService and ends the search. A null array, or no match, returns false.
     */
    public boolean needToQuitSDKLoop(String[] threatClassNameInfo) {
        boolean isQuit = false;
        if (threatClassNameInfo != null) {
            SdkLog.logDebug("com.quamera.nofsdk.request.SyncBase",
                    StringBuilderFactory.newBuilder("threatClassNameInfo is not null, size:").append(threatClassNameInfo.length).toString());
            for (int i = 0; i < threatClassNameInfo.length; i++) {
                String[] strTemp = threatClassNameInfo[i].split(",");
                SdkLog.logDebug("com.quamera.nofsdk.request.SyncBase",
                        StringBuilderFactory.newBuilder("Class:").append(strTemp[0]).append(",name:").append(strTemp[1])
                                .append(",Info:").append(strTemp[2]).toString());
                if (needToQuitSDK(strTemp[0], strTemp[1])) {
                    NofService.setThreatClass(strTemp[0]);
                    NofService.setThreatName(strTemp[1]);
                    NofService.setThreatInfo(strTemp[2]);
                    return true;
                }
            }
            isQuit = false;
        } else {
            SdkLog.logDebug("com.quamera.nofsdk.request.SyncBase", "threatClassNameInfo is null");
            isQuit = false;
        }
        return isQuit;
    }

    /**
     * notifyAll wakes every thread waiting on synchObj. The error code is only logged.
     */
    public void onScanCompleted(String scanCompleteErrorCode) {
        LogUtil.logConcat("onScanCompleted: ", scanCompleteErrorCode, "com.quamera.nofsdk.request.SyncBase");
        synchronized (synchObj) {
            synchObj.notifyAll();
        }
    }
}
