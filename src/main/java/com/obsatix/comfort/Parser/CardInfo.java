package com.obsatix.comfort.Parser;

import java.io.Serializable;

/**
 * A card in the MasterPass wallet (brand, holder, expiry, last four digits, alias, default flag, id),
 * or a title-only row of the card list ("Connect MasterPass", "MANAGE MASTERPASS", ...).
 */
public class CardInfo implements Serializable {

    private String title = "";
    private boolean selectedAsDefault;
    private String brandId = "";
    private String brandName = "";
    private String cardHolder = "";
    private String expiryMonth = "";
    private String expiryYear = "";
    private String lastFour = "";
    private String cardAlias = "";
    private String cardId = "";

    public CardInfo(String title) {
        this.title = title;
    }

    public CardInfo(boolean selectedAsDefault, String brandId, String brandName, String cardHolder,
            String expiryMonth, String expiryYear, String lastFour, String cardAlias, String selectedAsDefaultText,
            String cardId) {
        this.selectedAsDefault = selectedAsDefault;
        this.brandId = brandId;
        this.brandName = brandName;
        this.cardHolder = cardHolder;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.lastFour = lastFour;
        this.cardAlias = cardAlias;
        this.title = cardAlias;
        this.cardId = cardId;
    }

    public String getTitle() { return title; }
    public boolean isSelectedAsDefault() { return selectedAsDefault; }
    /** The brand id (MASTER, VISA, AMEX, DINERS, DISCOVER ...), which picks the card's icon. */
    public String getCardBrand() { return brandId; }
    public String getCardType() { return brandId; }
    public String getCardName() { return brandName; }
    public String getCardHolder() { return cardHolder; }
    public String getExpiryMonth() { return expiryMonth; }
    public String getExpiryYear() { return expiryYear; }
    public String getLastFourDigits() { return lastFour; }
    /** The wallet gives only the last four digits; empty for a title row. */
    public String getCardNumber() { return lastFour; }
    public String getCardId() { return cardId; }
}
