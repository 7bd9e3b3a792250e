package com.obsatix.comfort.Parser;

import java.io.Serializable;

/**
 * A CabCharge card registered to a mobile number, as the server returns it (masked card number, card
 * type name and type id, holder, expiry, registration reference), or the "add card" row of a list.
 */
public class CabChargeCard implements Serializable {

    private String mobile = "";
    private String countryCode = "";
    private String expiryMonth = "";
    private String cardHolderName = "";
    private String expiryYear = "";
    private String status = "";
    private String cardRegRef = "";
    private String cardNumber = "";
    private String cardType = "";
    private boolean addCard;
    private boolean selected;
    private String cardTypeId = "";

    /** The row that offers to add a card. */
    public CabChargeCard(boolean addCard) {
        this.addCard = addCard;
    }

    public CabChargeCard(String mobile, String countryCode, String expiryMonth, String cardHolderName,
            String expiryYear, String status, String cardRegRef, String cardNumber, String cardType,
            boolean addCard, boolean selected, String cardTypeId) {
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.expiryMonth = expiryMonth;
        this.cardHolderName = cardHolderName;
        this.expiryYear = expiryYear;
        this.status = status;
        this.cardRegRef = cardRegRef;
        this.cardNumber = cardNumber;
        this.cardType = cardType;
        this.addCard = addCard;
        this.selected = selected;
        this.cardTypeId = cardTypeId;
    }

    public String getMobile() { return mobile; }
    /** The mobile number the card is registered to. */
    public String getMobilePhone() { return mobile; }
    public String getCountryCode() { return countryCode; }
    /** The country code part of the mobile the card is registered to. */
    public String getMobileName() { return countryCode; }
    public String getExpiryMonth() { return expiryMonth; }
    public String getExpiryYear() { return expiryYear; }
    public String getName() { return cardHolderName; }
    public String getCardRegRef() { return cardRegRef; }
    public String getCardId() { return cardRegRef; }
    public String getCardNumber() { return cardNumber; }
    /** The card type's name. */
    public String getCardName() { return cardType; }
    /** The card type's id ("1".."9"), which picks the card's icon. */
    public String getCardType() { return cardTypeId; }
    public String getTypeCode() { return cardTypeId; }
    public boolean isAddCard() { return addCard; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
