// Stand-in: NETS HCE SDK (com.zalnovex.nets.hcesdk), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.nets.hcesdk.model;

import com.zalnovex.nets.hcesdk.orm.database.NOFCardData;

public class NofCard {
    private String issuerID;
    private String cardID;
    private String nofCardID;
    private String mid;
    private String aid;
    private String muid;
    private String uuid;

    public NofCard() {
    }

    public NofCard(NOFCardData data) {
        this.issuerID = data.getIssuerID();
        this.cardID = data.getCardID();
        this.nofCardID = data.getNofCardID();
        this.mid = data.getMid();
        this.aid = data.getAid();
        this.muid = data.getMuid();
        this.uuid = data.getUuid();
    }

    public String getIssuerID() { return issuerID; }
    public void setIssuerID(String issuerID) { this.issuerID = issuerID; }
    public String getCardID() { return cardID; }
    public void setCardID(String cardID) { this.cardID = cardID; }
    public String getNofCardID() { return nofCardID; }
    public void setNofCardID(String nofCardID) { this.nofCardID = nofCardID; }
    public String getMid() { return mid; }
    public void setMid(String mid) { this.mid = mid; }
    public String getAid() { return aid; }
    public void setAid(String aid) { this.aid = aid; }
    public String getMuid() { return muid; }
    public void setMuid(String muid) { this.muid = muid; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
}
