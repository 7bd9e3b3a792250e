// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class MAPApplicationLoginRequest {
    private String applicationID;
    private String authData;
    private String datetime;
    private String encryptedDEK;
    private String instanceId;
    private String kcv;
    private String mapPubKeyId;
    private String messageType;
    private String version;
    private String mac;

    public String getApplicationID() { return applicationID; }
    public void setApplicationID(String applicationID) { this.applicationID = applicationID; }
    public String getAuthData() { return authData; }
    public void setAuthData(String authData) { this.authData = authData; }
    public String getDatetime() { return datetime; }
    public void setDatetime(String datetime) { this.datetime = datetime; }
    public String getEncryptedDEK() { return encryptedDEK; }
    public void setEncryptedDEK(String encryptedDEK) { this.encryptedDEK = encryptedDEK; }
    public String getInstanceId() { return instanceId; }
    public void setInstanceId(String instanceId) { this.instanceId = instanceId; }
    public String getKcv() { return kcv; }
    public void setKcv(String kcv) { this.kcv = kcv; }
    public String getMapPubKeyId() { return mapPubKeyId; }
    public void setMapPubKeyId(String mapPubKeyId) { this.mapPubKeyId = mapPubKeyId; }
    public String getMessageType() { return messageType; }
    public String getVersion() { return version; }
    public void setMac(String mac) { this.mac = mac; }
}
