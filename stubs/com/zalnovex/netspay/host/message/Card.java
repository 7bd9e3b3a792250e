// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class Card {
    private String issuerID;
    private String cardID;
    private String cardResult;

    public void setIssuerID(String issuerID) { this.issuerID = issuerID; }
    public void setCardID(String cardID) { this.cardID = cardID; }
    public void setCardResult(String cardResult) { this.cardResult = cardResult; }
}
