// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class MAPLifecycleManagementRequest {
    private String action;
    private String cardID;
    private String messageType;
    private String tokenID;
    private String uid;
    private String version;

    public void setAction(String action) { this.action = action; }
    public void setCardID(String cardID) { this.cardID = cardID; }
    public void setMessageType(String messageType) { this.messageType = messageType; }
    public void setTokenID(String tokenID) { this.tokenID = tokenID; }
    public void setUid(String uid) { this.uid = uid; }
    public void setVersion(String version) { this.version = version; }
}
