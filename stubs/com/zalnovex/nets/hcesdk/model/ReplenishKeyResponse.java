// Stand-in: NETS HCE SDK (com.zalnovex.nets.hcesdk), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.nets.hcesdk.model;

public class ReplenishKeyResponse {
    private String respCode;
    private String cardID;
    private String issuerID;
    private java.util.ArrayList<Token> tokenData;

    public String getRespCode() { return respCode; }
    public void setRespCode(String respCode) { this.respCode = respCode; }
    public void setCardID(String cardID) { this.cardID = cardID; }
    public void setIssuerID(String issuerID) { this.issuerID = issuerID; }
    public void setTokenData(java.util.ArrayList<Token> tokenData) { this.tokenData = tokenData; }
}
