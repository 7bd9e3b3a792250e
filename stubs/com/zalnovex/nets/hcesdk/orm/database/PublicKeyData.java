// Stand-in: NETS HCE SDK (com.zalnovex.nets.hcesdk), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.nets.hcesdk.orm.database;

public class PublicKeyData {
    private String issuerID;
    private String modulus;
    private String exponent;
    private String indexNumber;
    private String checkValue;

    public String getIssuerID() { return issuerID; }
    public void setIssuerID(String issuerID) { this.issuerID = issuerID; }
    public String getModulus() { return modulus; }
    public void setModulus(String modulus) { this.modulus = modulus; }
    public String getExponent() { return exponent; }
    public void setExponent(String exponent) { this.exponent = exponent; }
    public String getIndexNumber() { return indexNumber; }
    public void setIndexNumber(String indexNumber) { this.indexNumber = indexNumber; }
    public String getCheckValue() { return checkValue; }
    public void setCheckValue(String checkValue) { this.checkValue = checkValue; }
}
