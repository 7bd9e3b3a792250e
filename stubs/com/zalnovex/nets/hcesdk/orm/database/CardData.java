// Stand-in: NETS HCE SDK (com.zalnovex.nets.hcesdk), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.nets.hcesdk.orm.database;

public class CardData {
    private String issuerID;
    private String cardID;
    private String tokenID;
    private String cardFaceIdex;
    private String maskedRealPan;
    private String maskedPan;
    private String expiry;
    private String cardState;
    private long cummulativeAmount;
    private String encryptedTLVs;
    private String hashHex;
    private String saltHex;
    private String track2DiscretionaryData;
    private int numberOfTokenPerDownload;
    private int ttlMins;

    public CardData() {
    }

    public String getIssuerID() { return issuerID; }
    public void setIssuerID(String issuerID) { this.issuerID = issuerID; }
    public String getCardID() { return cardID; }
    public void setCardID(String cardID) { this.cardID = cardID; }
    public String getTokenID() { return tokenID; }
    public void setTokenID(String tokenID) { this.tokenID = tokenID; }
    public String getCardFaceIdex() { return cardFaceIdex; }
    public void setCardFaceIdex(String cardFaceIdex) { this.cardFaceIdex = cardFaceIdex; }
    public String getMaskedRealPan() { return maskedRealPan; }
    public void setMaskedRealPan(String maskedRealPan) { this.maskedRealPan = maskedRealPan; }
    public String getMaskedPan() { return maskedPan; }
    public void setMaskedPan(String maskedPan) { this.maskedPan = maskedPan; }
    public String getExpiry() { return expiry; }
    public void setExpiry(String expiry) { this.expiry = expiry; }
    public String getCardState() { return cardState; }
    public void setCardState(String cardState) { this.cardState = cardState; }
    public long getCummulativeAmount() { return cummulativeAmount; }
    public void setCummulativeAmount(long cummulativeAmount) { this.cummulativeAmount = cummulativeAmount; }
    public String getEncryptedTLVs() { return encryptedTLVs; }
    public void setEncryptedTLVs(String encryptedTLVs) { this.encryptedTLVs = encryptedTLVs; }
    public String getHashHex() { return hashHex; }
    public void setHashHex(String hashHex) { this.hashHex = hashHex; }
    public String getSaltHex() { return saltHex; }
    public void setSaltHex(String saltHex) { this.saltHex = saltHex; }
    public String getTrack2DiscretionaryData() { return track2DiscretionaryData; }
    public void setTrack2DiscretionaryData(String track2DiscretionaryData) { this.track2DiscretionaryData = track2DiscretionaryData; }
    public int getNumberOfTokenPerDownload() { return numberOfTokenPerDownload; }
    public void setNumberOfTokenPerDownload(int numberOfTokenPerDownload) { this.numberOfTokenPerDownload = numberOfTokenPerDownload; }
    public int getTtlMins() { return ttlMins; }
    public void setTtlMins(int ttlMins) { this.ttlMins = ttlMins; }
}
