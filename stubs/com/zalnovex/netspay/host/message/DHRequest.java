// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class DHRequest {
    private String deviceId;
    private String deviceOs;
    private String authData;
    private String pubKey;
    private String applicationId;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getDeviceOs() { return deviceOs; }
    public void setDeviceOs(String deviceOs) { this.deviceOs = deviceOs; }
    public String getAuthData() { return authData; }
    public void setAuthData(String authData) { this.authData = authData; }
    public String getPubKey() { return pubKey; }
    public void setPubKey(String pubKey) { this.pubKey = pubKey; }
    public void setApplicationId(String applicationId) { this.applicationId = applicationId; }
}
