// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
// The decrypted response to the registration's PIN step (the page hands it to processRegistrationResponse).
package com.zalnovex.netspay.host.message;

public class MAPNofRegistrationPinResponse {
    private String respCode;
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
    private int numTokensPerDownload;
    private String encryptedTlv;
    private String tlvSign;

    public String getRespCode() { return respCode; }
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
    public int getNumTokensPerDownload() { return numTokensPerDownload; }
    public String getEncryptedTlv() { return encryptedTlv; }
    public String getTlvSign() { return tlvSign; }

    /** Leaves out the card's encrypted data. */
    public String toDebugString() {
        return "MAPNofRegistrationPinResponse{respCode=" + respCode
                + ", nofCardID=" + nofCardID + ", issuerId=" + issuerId + ", fpanLast4Digits=" + fpanLast4Digits
                + ", nofTid=" + nofTid + ", rrn=" + rrn + ", nofRegDate=" + nofRegDate + "}";
    }
}
