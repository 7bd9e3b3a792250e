// Stand-in: NETS HCE SDK (com.zalnovex.nets.hcesdk), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.nets.hcesdk.orm.database;

public class TokenData {
    private long id;
    private String issuerID;
    private String cardID;
    private String tokenID;
    private String encryptedTLVs;
    private String hashHex;
    private String saltHex;
    private java.util.Date createDT;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getIssuerID() { return issuerID; }
    public void setIssuerID(String issuerID) { this.issuerID = issuerID; }
    public String getCardID() { return cardID; }
    public void setCardID(String cardID) { this.cardID = cardID; }
    public String getTokenID() { return tokenID; }
    public void setTokenID(String tokenID) { this.tokenID = tokenID; }
    public String getEncryptedTLVs() { return encryptedTLVs; }
    public void setEncryptedTLVs(String encryptedTLVs) { this.encryptedTLVs = encryptedTLVs; }
    public String getHashHex() { return hashHex; }
    public void setHashHex(String hashHex) { this.hashHex = hashHex; }
    public String getSaltHex() { return saltHex; }
    public void setSaltHex(String saltHex) { this.saltHex = saltHex; }
    public java.util.Date getCreateDT() { return createDT; }
    public void setCreateDT(java.util.Date createDT) { this.createDT = createDT; }
}
