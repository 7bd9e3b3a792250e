// Stand-in: NETS HCE SDK (com.zalnovex.nets.hcesdk), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.nets.hcesdk.model;

public class TransUploadRequest {
    private String amount;
    private String atc;
    private String cardID;
    private String cryptogram;
    private String cryptogramInformationData;
    private String currencyCode;
    private String datetime;
    private String issuerID;
    private String unpredictableNo;

    public String getAmount() { return amount; }
    public String getAtc() { return atc; }
    public String getCardID() { return cardID; }
    public String getCryptogram() { return cryptogram; }
    public String getCryptogramInformationData() { return cryptogramInformationData; }
    public String getCurrencyCode() { return currencyCode; }
    public String getDatetime() { return datetime; }
    public String getIssuerID() { return issuerID; }
    public String getUnpredictableNo() { return unpredictableNo; }
}
