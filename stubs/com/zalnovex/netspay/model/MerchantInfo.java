// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.model;

public class MerchantInfo {
    private String mid;
    private String aid;
    private String muid;
    private String uuid;

    public MerchantInfo(String mid, String aid, String muid, String uuid) {
        this.mid = mid;
        this.aid = aid;
        this.muid = muid;
        this.uuid = uuid;
    }

    public String getMid() { return mid; }
    public String getAid() { return aid; }
    public String getMuid() { return muid; }
    public String getUuid() { return uuid; }
}
