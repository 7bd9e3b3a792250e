/*
 * Holds an update-card notification's message type, token ID, version, issuer ID and card ID as
 * strings, on top of NotificationProcessor. Each value is stored and returned as given.
 */
package com.zalnovex.netspay.notification;

import com.quamera.nofsdk.core.NotificationProcessor;

public class UpdateCardNotification extends NotificationProcessor {

    private String messageType = null;

    private String tokenID;
    private String version;
    private String issuerID;
    private String cardID;

    /**
     * Only calls the superclass constructor, so every field, including the explicitly nulled
     * messageType, stays null until it is set.
     */
    public UpdateCardNotification() {
        super();
    }

    public String getCardID() {
        return cardID;
    }

    public String getIssuerID() {
        return issuerID;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getTokenID() {
        return tokenID;
    }

    public String getVersion() {
        return version;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public void setIssuerID(String issuerID) {
        this.issuerID = issuerID;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
