/*
 * Holds one sales notification on top of NotificationProcessor. It keeps token, issuer and card
 * IDs, amount, atc, loyalty redemption and provider, acceptor name and location, approval and
 * response codes, status, date, time, stan and terminal ID. Each value is a string stored and
 * returned unchanged, so callers must parse amounts, dates and times themselves.
 */
package com.zalnovex.netspay.notification;

import com.quamera.nofsdk.core.NotificationProcessor;

public class SalesNotification extends NotificationProcessor {
    private String messageType = null;

    private String tokenID;
    private String version;
    /**
     * Amounts are held as the strings received, with no parsing, rounding or currency handling in
     * this class.
     */
    private String amount;
    private String atc;
    private String redemptionAmt;
    private String loyaltyProvider;
    private String cardAcceptorName;
    private String cardAcceptorLocation;
    private String approvalCode;
    /**
     * Date and time sit in separate fields, with no combined value and no format check.
     */
    private String transDate;
    private String transTime;
    private String stan;
    private String terminalID;
    /**
     * status and responseCode are separate strings, and nothing here derives one from the other.
     */
    private String status;
    private String responseCode;
    private String issuerID;
    private String cardID;

    /**
     * Only calls the superclass constructor, so all eighteen fields stay null until their setters
     * run.
     */
    public SalesNotification() {
        super();
    }

    /**
     * The accessor pair uses ATC in capitals while the field is atc, so any code that looks these
     * up by name must use getATC and setATC.
     */
    public String getATC() {
        return atc;
    }

    public String getAmount() {
        return amount;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public String getCardAcceptorLocation() {
        return cardAcceptorLocation;
    }

    public String getCardAcceptorName() {
        return cardAcceptorName;
    }

    public String getCardID() {
        return cardID;
    }

    public String getIssuerID() {
        return issuerID;
    }

    public String getLoyaltyProvider() {
        return loyaltyProvider;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getRedemptionAmt() {
        return redemptionAmt;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getStan() {
        return stan;
    }

    public String getStatus() {
        return status;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public String getTokenID() {
        return tokenID;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getTransTime() {
        return transTime;
    }

    public String getVersion() {
        return version;
    }

    public void setATC(String atc) {
        this.atc = atc;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    public void setCardAcceptorLocation(String cardAcceptorLocation) {
        this.cardAcceptorLocation = cardAcceptorLocation;
    }

    public void setCardAcceptorName(String cardAcceptorName) {
        this.cardAcceptorName = cardAcceptorName;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public void setIssuerID(String issuerID) {
        this.issuerID = issuerID;
    }

    public void setLoyaltyProvider(String loyaltyProvider) {
        this.loyaltyProvider = loyaltyProvider;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    /**
     * Stores the redemption amount apart from amount, and nothing here relates the two or checks
     * one against the other.
     */
    public void setRedemptionAmt(String redemptionAmt) {
        this.redemptionAmt = redemptionAmt;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
