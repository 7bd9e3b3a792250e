// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class MAPNOFAccountProvisioningNotifyRequest {
    private String aid;
    private int changeIndicator;
    private String deviceInfo;
    private String keySessionID;
    private String mid;
    private String muid;
    private String nofCardID;
    private String tokenID;
    private String uid;
    private String uuid;

    public void setAid(String aid) { this.aid = aid; }
    public void setChangeIndicator(int changeIndicator) { this.changeIndicator = changeIndicator; }
    public void setDeviceInfo(String deviceInfo) { this.deviceInfo = deviceInfo; }
    public void setKeySessionID(String keySessionID) { this.keySessionID = keySessionID; }
    public void setMid(String mid) { this.mid = mid; }
    public void setMuid(String muid) { this.muid = muid; }
    public void setNofCardID(String nofCardID) { this.nofCardID = nofCardID; }
    public void setTokenID(String tokenID) { this.tokenID = tokenID; }
    public void setUid(String uid) { this.uid = uid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
}
