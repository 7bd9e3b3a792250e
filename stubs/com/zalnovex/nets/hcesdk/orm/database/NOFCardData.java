// Stand-in: NETS HCE SDK (com.zalnovex.nets.hcesdk), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.nets.hcesdk.orm.database;

import com.zalnovex.nets.hcesdk.model.TokenStatus;

public class NOFCardData extends CardData {
    private String nofCardID;
    private String mid;
    private String muid;
    private String aid;
    private String uuid;
    private TokenStatus cardTokenState;
    private int sdkTxnCounter;
    private int sdkMaxCounter;
    private String wbkEncryptedTlv;

    public NOFCardData() {
    }

    public String toDebugString() {
        return "NOFCardData{issuerID=" + getIssuerID() + ", cardID=" + getCardID() + ", tokenID=" + getTokenID()
                + ", nofCardID=" + nofCardID + ", sdkTxnCounter=" + sdkTxnCounter + "/" + sdkMaxCounter + "}";
    }

    public String getNofCardID() { return nofCardID; }
    public void setNofCardID(String nofCardID) { this.nofCardID = nofCardID; }
    public String getMid() { return mid; }
    public void setMid(String mid) { this.mid = mid; }
    public String getMuid() { return muid; }
    public void setMuid(String muid) { this.muid = muid; }
    public String getAid() { return aid; }
    public void setAid(String aid) { this.aid = aid; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public TokenStatus getCardTokenState() { return cardTokenState; }
    public void setCardTokenState(TokenStatus cardTokenState) { this.cardTokenState = cardTokenState; }
    public int getSdkTxnCounter() { return sdkTxnCounter; }
    public void setSdkTxnCounter(int sdkTxnCounter) { this.sdkTxnCounter = sdkTxnCounter; }
    public int getSdkMaxCounter() { return sdkMaxCounter; }
    public void setSdkMaxCounter(int sdkMaxCounter) { this.sdkMaxCounter = sdkMaxCounter; }
    public String getWbkEncryptedTlv() { return wbkEncryptedTlv; }
    public void setWbkEncryptedTlv(String wbkEncryptedTlv) { this.wbkEncryptedTlv = wbkEncryptedTlv; }
}
