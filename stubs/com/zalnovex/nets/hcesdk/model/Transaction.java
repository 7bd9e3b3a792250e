// Stand-in: NETS HCE SDK (com.zalnovex.nets.hcesdk), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.nets.hcesdk.model;

import com.zalnovex.nets.hcesdk.orm.database.TransactionData;

public class Transaction {
    private long id;
    private String issuerID;
    private String cardID;

    public Transaction(TransactionData data) {
        this.id = data.getId();
        this.issuerID = data.getIssuerID();
        this.cardID = data.getCardID();
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getIssuerID() { return issuerID; }
    public void setIssuerID(String issuerID) { this.issuerID = issuerID; }
    public String getCardID() { return cardID; }
    public void setCardID(String cardID) { this.cardID = cardID; }
}
