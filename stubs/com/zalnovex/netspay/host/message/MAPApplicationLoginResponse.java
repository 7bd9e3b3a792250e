// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class MAPApplicationLoginResponse {
    private String applicationID;
    private String axwayAPIID;
    private String axwaySecret;
    private Integer cdcvmScreenTimeout;
    private Integer cdcvmUnlockEffectiveInterval;
    private Integer cdcvmValidInterval;
    private Integer cummulativeAmtForKeys;
    private Integer dbReEncryptInterval;
    private String encKey;
    private String error;
    private Integer housekeepingInterval;
    private String mac;
    private String macKey;
    private Integer maxTTLForKeys;
    private Integer maxTransForKeys;
    private String messageType;
    private Integer minTokens;
    private String newWrappedTK;
    private Integer pinTryLimit;
    private String qrCVMLimit;
    private String respCode;
    private Integer retryDuration;
    private Integer retryInterval;
    private String sdkPrimaryPublicIp;
    private String sdkSecondaryPublicIp;
    private String sessionID;
    private String version;
    private boolean successful;

    public String getApplicationID() { return applicationID; }
    public String getAxwayAPIID() { return axwayAPIID; }
    public String getAxwaySecret() { return axwaySecret; }
    public Integer getCdcvmScreenTimeout() { return cdcvmScreenTimeout; }
    public Integer getCdcvmUnlockEffectiveInterval() { return cdcvmUnlockEffectiveInterval; }
    public Integer getCdcvmValidInterval() { return cdcvmValidInterval; }
    public Integer getCummulativeAmtForKeys() { return cummulativeAmtForKeys; }
    public Integer getDbReEncryptInterval() { return dbReEncryptInterval; }
    public String getEncKey() { return encKey; }
    public String getError() { return error; }
    public Integer getHousekeepingInterval() { return housekeepingInterval; }
    public String getMac() { return mac; }
    public String getMacKey() { return macKey; }
    public Integer getMaxTTLForKeys() { return maxTTLForKeys; }
    public Integer getMaxTransForKeys() { return maxTransForKeys; }
    public String getMessageType() { return messageType; }
    public Integer getMinTokens() { return minTokens; }
    public String getNewWrappedTK() { return newWrappedTK; }
    public Integer getPinTryLimit() { return pinTryLimit; }
    public String getQrCVMLimit() { return qrCVMLimit; }
    public String getRespCode() { return respCode; }
    public Integer getRetryDuration() { return retryDuration; }
    public Integer getRetryInterval() { return retryInterval; }
    public String getSdkPrimaryPublicIp() { return sdkPrimaryPublicIp; }
    public String getSdkSecondaryPublicIp() { return sdkSecondaryPublicIp; }
    public String getSessionID() { return sessionID; }
    public String getVersion() { return version; }
    public boolean isSuccessful() { return successful; }

    public String toDebugString() {
        return "MAPApplicationLoginResponse{messageType=" + messageType + ", version=" + version + ", respCode=" + respCode
                + ", error=" + error + "}";
    }
}
