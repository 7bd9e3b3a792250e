// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class MAPReplenishKeyResponse {
    private String respCode;
    private String issuerID;
    private String cardID;
    private java.util.List<Token> tokenData;

    public String getRespCode() { return respCode; }
    public String getIssuerID() { return issuerID; }
    public String getCardID() { return cardID; }
    public java.util.List<Token> getTokenData() { return tokenData; }
}
