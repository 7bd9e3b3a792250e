// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
// The NOF card registration request (sent inside a MAPSecureRequest to <registration URL>/nofReg).
package com.zalnovex.netspay.host.message;

public class MAPNofRegistrationRequest {
    private String messageType = "NofRegistration";
    private String version = "1.0";
    private String datetime;
    private String mapPubKeyId;
    private String mid;
    private String aid;
    private String muid;
    private String uuid;
    private String deviceInfo;
    private String nationality;
    private String idNumber;
    private String kcv3;
    private String kcv4;

    public String getMessageType() { return messageType; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getDatetime() { return datetime; }
    public void setDatetime(String datetime) { this.datetime = datetime; }
    public String getMapPubKeyId() { return mapPubKeyId; }
    public void setMapPubKeyId(String mapPubKeyId) { this.mapPubKeyId = mapPubKeyId; }
    public void setMid(String mid) { this.mid = mid; }
    public void setAid(String aid) { this.aid = aid; }
    public void setMuid(String muid) { this.muid = muid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public void setDeviceInfo(String deviceInfo) { this.deviceInfo = deviceInfo; }
    public void setNationality(String nationality) { this.nationality = nationality; }
    public void setIdNumber(String idNumber) { this.idNumber = idNumber; }
    public void setKcv3(String kcv3) { this.kcv3 = kcv3; }
    public void setKcv4(String kcv4) { this.kcv4 = kcv4; }
}
