/*
 * Holds the issuer ID, uid and result code returned by a registration, and isSuccessful turns the
 * code into a pass or fail.
 */
package com.zalnovex.netspay.model;

public class RegisterResult {

    private String issuerID;
    private String result;
    private String uid;

    public String getIssuerID() {
        return issuerID;
    }

    public String getResult() {
        return result;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns true only when result equals 00, ignoring case. A null result, 0, 000, or 00 with
     * spaces around it all give false.
     */
    public boolean isSuccessful() {
        if(result == null) return false;
        return result.compareToIgnoreCase("00") == 0;
    }

    public void setIssuerID(String issuerID) {
        this.issuerID = issuerID;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RegisterResult{");
        sb.append("issuerID='").append(issuerID).append('\'');
        sb.append(", uid='").append(uid).append('\'');
        sb.append(", result='").append(result).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
