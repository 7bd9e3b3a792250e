/*
 * Carries the result of verifying one card as plain strings set through the constructor or the
 * setters. It prints itself with sensitive values hidden by the private maskPan helper.
 */
package com.zalnovex.netspay.model;

public class CardVerifyStatus {

    private String cardId;
    private String pan;
    private String bin;
    private String panSequence;
    private String panExpiry;
    private String track2DiscretionaryData;

    /**
     * Arguments come in the order cardId, bin, pan, then sequence, expiry and track data. All of
     * them are strings, so swapping bin and pan still compiles without error.
     */
    public CardVerifyStatus(String cardId, String bin, String pan, String panSeq, String panExp, String trackData) {
        this.cardId = cardId;
        this.pan = pan;
        this.bin = bin;
        this.panSequence = panSeq;
        this.panExpiry = panExp;
        this.track2DiscretionaryData = trackData;
    }

    public String getBin() {
        return bin;
    }

    public String getCardId() {
        return cardId;
    }

    public String getPan() {
        return pan;
    }

    public String getPanExpiry() {
        return panExpiry;
    }

    public String getPanSequence() {
        return panSequence;
    }

    public String getTrack2DiscretionaryData() {
        return track2DiscretionaryData;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setPanExpiry(String panExpiry) {
        this.panExpiry = panExpiry;
    }

    public void setPanSequence(String panSequence) {
        this.panSequence = panSequence;
    }

    public void setTrack2DiscretionaryData(String track2DiscretionaryData) {
        this.track2DiscretionaryData = track2DiscretionaryData;
    }

    /**
     * bin is not printed; pan shows only its last four characters, and expiry and track data are masked.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CardVerifyStatus{");
        sb.append("cardId='").append(cardId).append('\'');
        sb.append(", pan='").append(maskPan(pan)).append('\'');
        sb.append(", panSequence='").append(panSequence).append('\'');
        // Only whether a value exists is shown: a null field prints as the text null, while any
        // non-null value prints as ****.
        sb.append(", panExpiry='").append(panExpiry == null ? null : "****").append('\'');
        sb.append(", track2DiscretionaryData='").append(track2DiscretionaryData == null ? null : "****").append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Keeps the last four characters after a **** prefix, so 5412345678901234 becomes ****1234. A
     * value of four characters or fewer becomes **** alone, and null stays null.
     */
    private static String maskPan(String value) {
        if (value == null || value.length() <= 4) {
            return value == null ? null : "****";
        }
        return "****" + value.substring(value.length() - 4);
    }
}
