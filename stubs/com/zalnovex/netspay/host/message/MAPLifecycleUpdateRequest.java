// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class MAPLifecycleUpdateRequest {
    private String cardID;
    private String cardState;
    private String issuerID;
    private String messageType;
    private String uid;
    private String version;

    public void setCardID(String cardID) { this.cardID = cardID; }
    public void setCardState(String cardState) { this.cardState = cardState; }
    public void setIssuerID(String issuerID) { this.issuerID = issuerID; }
    public void setMessageType(String messageType) { this.messageType = messageType; }
    public void setUid(String uid) { this.uid = uid; }
    public void setVersion(String version) { this.version = version; }
}
