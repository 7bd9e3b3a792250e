// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class MAPReplenishKeyRequest {
    private String messageType;
    private String version;
    private String cardID;
    private String issuerID;
    private String tokenID;
    private String encryptedDEK;
    private String kcv;
    private String uid;
    private int numTokenData;
    private String mapPubKeyId;

    public void setMessageType(String messageType) { this.messageType = messageType; }
    public void setVersion(String version) { this.version = version; }
    public void setCardID(String cardID) { this.cardID = cardID; }
    public void setIssuerID(String issuerID) { this.issuerID = issuerID; }
    public void setTokenID(String tokenID) { this.tokenID = tokenID; }
    public void setEncryptedDEK(String encryptedDEK) { this.encryptedDEK = encryptedDEK; }
    public void setKcv(String kcv) { this.kcv = kcv; }
    public void setUid(String uid) { this.uid = uid; }
    public void setNumTokenData(int numTokenData) { this.numTokenData = numTokenData; }
    public void setMapPubKeyId(String mapPubKeyId) { this.mapPubKeyId = mapPubKeyId; }
}
