// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
// The PIN step of the NOF card registration (sent inside a MAPSecureRequest to <registration URL>/nofRegPin).
package com.zalnovex.netspay.host.message;

public class MAPNofRegistrationPinRequest {
    private String messageType = "NofRegistrationPin";
    private String version = "1.0";
    private String datetime;
    private String mapPubKeyId;
    private String mid;
    private String aid;
    private String muid;
    private String uuid;
    private String deviceInfo;
    private String customerInfoId;
    private String pinBlockData;
    private String clientRandom;
    private String actualPinLength;
    private String keySessionId;
    private String kcv3;
    private String kcv4;

    public String getMessageType() { return messageType; }
    public String getVersion() { return version; }
    public String getDatetime() { return datetime; }
    public void setDatetime(String datetime) { this.datetime = datetime; }
    public String getMapPubKeyId() { return mapPubKeyId; }
    public void setMapPubKeyId(String mapPubKeyId) { this.mapPubKeyId = mapPubKeyId; }
    public void setMid(String mid) { this.mid = mid; }
    public void setAid(String aid) { this.aid = aid; }
    public void setMuid(String muid) { this.muid = muid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public void setDeviceInfo(String deviceInfo) { this.deviceInfo = deviceInfo; }
    public void setCustomerInfoId(String customerInfoId) { this.customerInfoId = customerInfoId; }
    public void setPinBlockData(String pinBlockData) { this.pinBlockData = pinBlockData; }
    public void setClientRandom(String clientRandom) { this.clientRandom = clientRandom; }
    public void setActualPinLength(String actualPinLength) { this.actualPinLength = actualPinLength; }
    public void setKeySessionId(String keySessionId) { this.keySessionId = keySessionId; }
    public void setKcv3(String kcv3) { this.kcv3 = kcv3; }
    public void setKcv4(String kcv4) { this.kcv4 = kcv4; }
}
