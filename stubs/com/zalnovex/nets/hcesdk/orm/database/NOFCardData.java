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
    private String authCode;
    private String rrn;
    private String fpanLast4Digits;
    private String netsBizDate;
    private String nofRegDate;
    private String nofRegTime;
    private String nofTid;
    private String procCode;
    private String tokenDataEncryptedTlv;
    private String tokenDataTlvSign;
    private String kcv3;
    private String kcv4;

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
    public String getAuthCode() { return authCode; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
    public String getRrn() { return rrn; }
    public void setRrn(String rrn) { this.rrn = rrn; }
    public String getFpanLast4Digits() { return fpanLast4Digits; }
    public void setFpanLast4Digits(String fpanLast4Digits) { this.fpanLast4Digits = fpanLast4Digits; }
    public String getNetsBizDate() { return netsBizDate; }
    public void setNetsBizDate(String netsBizDate) { this.netsBizDate = netsBizDate; }
    public String getNofRegDate() { return nofRegDate; }
    public void setNofRegDate(String nofRegDate) { this.nofRegDate = nofRegDate; }
    public String getNofRegTime() { return nofRegTime; }
    public void setNofRegTime(String nofRegTime) { this.nofRegTime = nofRegTime; }
    public String getNofTid() { return nofTid; }
    public void setNofTid(String nofTid) { this.nofTid = nofTid; }
    public String getProcCode() { return procCode; }
    public void setProcCode(String procCode) { this.procCode = procCode; }
    public String getTokenDataEncryptedTlv() { return tokenDataEncryptedTlv; }
    public void setTokenDataEncryptedTlv(String tokenDataEncryptedTlv) { this.tokenDataEncryptedTlv = tokenDataEncryptedTlv; }
    public String getTokenDataTlvSign() { return tokenDataTlvSign; }
    public void setTokenDataTlvSign(String tokenDataTlvSign) { this.tokenDataTlvSign = tokenDataTlvSign; }
    public String getKcv3() { return kcv3; }
    public void setKcv3(String kcv3) { this.kcv3 = kcv3; }
    public String getKcv4() { return kcv4; }
    public void setKcv4(String kcv4) { this.kcv4 = kcv4; }
}
