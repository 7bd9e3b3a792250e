// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class MAPTransactionUploadRequest {
    private String messageType;
    private String uid;
    private String version;
    private String amount;
    private String atc;
    private String cardID;
    private String cryptogram;
    private String cryptogramInformationData;
    private String currencyCode;
    private String datetime;
    private String issuerID;
    private String unpredictableNo;

    public void setMessageType(String messageType) { this.messageType = messageType; }
    public void setUid(String uid) { this.uid = uid; }
    public void setVersion(String version) { this.version = version; }
    public void setAmount(String amount) { this.amount = amount; }
    public void setAtc(String atc) { this.atc = atc; }
    public void setCardID(String cardID) { this.cardID = cardID; }
    public void setCryptogram(String cryptogram) { this.cryptogram = cryptogram; }
    public void setCryptogramInformationData(String cryptogramInformationData) { this.cryptogramInformationData = cryptogramInformationData; }
    public void setCurrencyCode(String currencyCode) { this.currencyCode = currencyCode; }
    public void setDatetime(String datetime) { this.datetime = datetime; }
    public void setIssuerID(String issuerID) { this.issuerID = issuerID; }
    public void setUnpredictableNo(String unpredictableNo) { this.unpredictableNo = unpredictableNo; }
}
