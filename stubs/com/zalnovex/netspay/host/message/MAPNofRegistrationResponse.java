// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
// The decrypted registration response the registration page hands back (processSecureResponse / processPin):
// the registered card's data, or only isPinRequired, serverRandomNum and the key session when a PIN must follow.
package com.zalnovex.netspay.host.message;

public class MAPNofRegistrationResponse {
    private String respCode;
    private String isPinRequired;
    private String serverRandomNum;
    private String netsPubKeyProvisioning;
    private String customerInfoId;
    private String keySessionId;
    private String nofCardID;
    private String issuerId;
    private String fpanLast4Digits;
    private String authCode;
    private String rrn;
    private String netsBizDate;
    private String nofRegDate;
    private String nofRegTime;
    private String nofTid;
    private String amt;
    private String procCode;
    private int ttl;
    private String encryptedTlv;
    private String tlvSign;

    public String getRespCode() { return respCode; }
    public String getIsPinRequired() { return isPinRequired; }
    public String getServerRandomNum() { return serverRandomNum; }
    public void setServerRandomNum(String serverRandomNum) { this.serverRandomNum = serverRandomNum; }
    public String getNetsPubKeyProvisioning() { return netsPubKeyProvisioning; }
    public String getCustomerInfoId() { return customerInfoId; }
    public String getKeySessionId() { return keySessionId; }
    public String getNofCardID() { return nofCardID; }
    public String getIssuerId() { return issuerId; }
    public String getFpanLast4Digits() { return fpanLast4Digits; }
    public String getAuthCode() { return authCode; }
    public String getRrn() { return rrn; }
    public String getNetsBizDate() { return netsBizDate; }
    public String getNofRegDate() { return nofRegDate; }
    public String getNofRegTime() { return nofRegTime; }
    public String getNofTid() { return nofTid; }
    public String getAmt() { return amt; }
    public String getProcCode() { return procCode; }
    public int getTtl() { return ttl; }
    public String getEncryptedTlv() { return encryptedTlv; }
    public String getTlvSign() { return tlvSign; }

    /** Leaves out the card's encrypted data. */
    public String toDebugString() {
        return "MAPNofRegistrationResponse{respCode=" + respCode + ", isPinRequired=" + isPinRequired
                + ", nofCardID=" + nofCardID + ", issuerId=" + issuerId + ", fpanLast4Digits=" + fpanLast4Digits
                + ", nofTid=" + nofTid + ", rrn=" + rrn + ", nofRegDate=" + nofRegDate + "}";
    }
}
