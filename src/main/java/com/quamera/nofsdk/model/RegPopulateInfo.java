package com.quamera.nofsdk.model;

/** What the host app already knows of the card holder, to prefill the registration page. */
public class RegPopulateInfo {
    private final String nationality;
    private final String idNumber;

    public RegPopulateInfo(String nationality, String idNumber) {
        this.nationality = nationality;
        this.idNumber = idNumber;
    }

    public String getNationality() { return nationality; }

    public String getIdNumber() { return idNumber; }
}
