/*
 * Holds one card's details as a Gson-mapped bean: each field has a @SerializedName, so JSON keys
 * map onto it, and the plain getters and setters read and write it without checks. clone builds a
 * new instance holding only the display and identity fields. toString prints only maskedPAN,
 * cardfaceIndex, cardID and cardImage, so pan, expiry, cvv2, bin and issuerID never appear in its
 * output.
 */
package com.zalnovex.netspay.model;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.SerializedName;

/**
 * class to hold Card information
 */
public class AddCard {
    public static final String LOGTAG = "com.zalnovex.netspay.model.AddCard";

    @SerializedName("pan")
    private String pan;
    @SerializedName("expiry")
    private String expiry;
    @SerializedName("cvv2")
    private String cvv2;

    @SerializedName("maskedPAN")
    private String maskedPAN;

    @SerializedName("cardImage")
    private Drawable cardImage;

    @SerializedName("cardID")
    private String cardID;

    /**
     * Gson matches on the annotation's key cardFaceIndex, with a capital F, not on the field name,
     * so the field and its accessors keep the lowercase f while the JSON uses the capital.
     */
    @SerializedName("cardFaceIndex")
    private String cardfaceIndex;

    @SerializedName("bin")
    private String bin;

    @SerializedName("issuerID")
    private String issuerID;

    public AddCard() {
    }

    /**
     * Copies cardfaceIndex, cardID, cardImage, maskedPAN and issuerID into a fresh instance, and
     * pan, expiry, cvv2 and bin stay null in the copy. The Drawable is not duplicated, so both
     * objects hold the same image reference.
     */
    @Override
    public AddCard clone() {
        AddCard addCard = new AddCard();
        addCard.setCardfaceIndex(getCardfaceIndex());
        addCard.setCardID(getCardID());
        addCard.setCardImage(getCardImage());
        addCard.setMaskedPAN(getMaskedPAN());
        addCard.setIssuerID(getIssuerID());
        return addCard;
    }

    public String getBin() {
        return bin;
    }

    public String getCardID() {
        return cardID;
    }

    public Drawable getCardImage() {
        return cardImage;
    }

    public String getCardfaceIndex() {
        return cardfaceIndex;
    }

    public String getCvv2() {
        return cvv2;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getIssuerID() {
        return issuerID;
    }

    public String getMaskedPAN() {
        return maskedPAN;
    }

    public String getPan() {
        return pan;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public void setCardImage(Drawable cardImage) {
        this.cardImage = cardImage;
    }

    public void setCardfaceIndex(String cardfaceIndex) {
        this.cardfaceIndex = cardfaceIndex;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setIssuerID(String issuerID) {
        this.issuerID = issuerID;
    }

    public void setMaskedPAN(String maskedPAN) {
        this.maskedPAN = maskedPAN;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }


    /**
     * Fields are written in a fixed order as key='value'. A null field appears as 'null', and
     * cardImage is printed through the Drawable's own toString.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AddCard{");
        sb.append("maskedPAN='").append(maskedPAN).append('\'');
        sb.append(", cardfaceIndex='").append(cardfaceIndex).append('\'');
        sb.append(", cardID='").append(cardID).append('\'');
        sb.append(", cardImage='").append(cardImage).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
