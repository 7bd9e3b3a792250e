/*
 * Holds the fields of a lifecycle notification as strings with plain getters and setters, on top
 * of NotificationProcessor: message type, token ID, version, action, issuer ID and card ID. Each
 * field starts null, and nothing here checks or converts what is set.
 */
package com.zalnovex.netspay.notification;

import com.quamera.nofsdk.core.NotificationProcessor;

public class LifeCycleNotification extends NotificationProcessor {
    private String messageType = null;

    private String tokenID;
    private String version;
    private String action;
    private String issuerID;
    private String cardID;

    /**
     * Only calls the superclass constructor, so every field stays null until its setter runs.
     */
    public LifeCycleNotification() {
        super();
    }

    public String getAction() {
        return action;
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

    public void setAction(String action) {
        this.action = action;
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
