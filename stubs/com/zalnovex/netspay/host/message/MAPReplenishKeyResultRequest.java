// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class MAPReplenishKeyResultRequest {
    private String cardID;
    private String error;
    private String instanceID;
    private String issuerID;
    private String loginID;
    private String messageType;
    private String sessionID;
    private String statusCode;
    private String tokenID;
    private String uID;
    private String version;

    public void setCardID(String cardID) { this.cardID = cardID; }
    public void setError(String error) { this.error = error; }
    public void setInstanceID(String instanceID) { this.instanceID = instanceID; }
    public void setIssuerID(String issuerID) { this.issuerID = issuerID; }
    public void setLoginID(String loginID) { this.loginID = loginID; }
    public void setMessageType(String messageType) { this.messageType = messageType; }
    public void setSessionID(String sessionID) { this.sessionID = sessionID; }
    public void setStatusCode(String statusCode) { this.statusCode = statusCode; }
    public void setTokenID(String tokenID) { this.tokenID = tokenID; }
    public void setUID(String uID) { this.uID = uID; }
    public void setVersion(String version) { this.version = version; }
}
