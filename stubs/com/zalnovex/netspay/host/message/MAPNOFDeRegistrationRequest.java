// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class MAPNOFDeRegistrationRequest {
    private String aid;
    private String deviceInfo;
    private String mid;
    private String muid;
    private String nofCardID;
    private String uuid;

    public void setAid(String aid) { this.aid = aid; }
    public void setDeviceInfo(String deviceInfo) { this.deviceInfo = deviceInfo; }
    public void setMid(String mid) { this.mid = mid; }
    public void setMuid(String muid) { this.muid = muid; }
    public void setNofCardID(String nofCardID) { this.nofCardID = nofCardID; }
    public void setUuid(String uuid) { this.uuid = uuid; }
}
