/*
 * Holds one card's identifiers, masked numbers, expiry and state, plus an optional map of TLV
 * values keyed by KeyName. A card can be filled field by field, from four core ids, or copied from
 * a stored CardData row. The copy from a row also maps the stored state text onto the class's own
 * constants. The fields are public, and the getters and setters just read and write them.
 */
package com.zalnovex.nets.hcesdk.model;

import com.zalnovex.nets.hcesdk.orm.database.CardData;
import com.quamera.nofsdk.core.Tlv;
import com.quamera.nofsdk.core.KeyName;

import java.util.HashMap;

public class Card {
	
	/**
	 * State values; the CardData constructor assigns only ACTIVE or SUSPENDED, never DELETED.
	 */
	public static final String ACTIVE = "active";
	public static final String SUSPENDED = "suspended";
	public static final String DELETED = "deleted";
	
	public String issuerID;
	public String maskedRealPan;
	public String maskedPan;
	public String tokenID;

	public String cardID;
	public String cardFaceIndex;
	public String cardState;
	public String expiry;
	
	public String cardResult;
	public String cardholderName;
	/**
	 * No constructor fills this map, so it stays null until setTlvs is called.
	 */
	public HashMap<KeyName, Tlv> tlvs;
	
	/**
	 * The other fields stay null here; tokenID, maskedPan, expiry and the rest must be set through
	 * setters.
	 */
	public Card(String issuerID, String maskedRealPan, String cardID, String cardFaceIndex) {
		super();
		this.issuerID = issuerID;
		this.maskedRealPan = maskedRealPan;
		this.cardID = cardID;
		this.cardFaceIndex = cardFaceIndex;
	}
	
	public Card (CardData card) {
		super();
		
		// cardResult, cardholderName and tlvs are not copied from the row and stay null.
		this.cardFaceIndex = card.getCardFaceIdex();
		this.issuerID = card.getIssuerID();
		this.cardID = card.getCardID();
		this.tokenID = card.getTokenID();
		this.maskedRealPan = card.getMaskedRealPan();
		this.maskedPan = card.getMaskedPan();
		this.expiry = card.getExpiry();
		
		// Matching ignores case, so a stored "Active" becomes ACTIVE; any other text, including
		// "deleted", or a null state leaves cardState null.
		if (card.getCardState() != null) {
			if (card.getCardState().equalsIgnoreCase(Card.ACTIVE)) {
				this.cardState = ACTIVE;
			}
			else
			if (card.getCardState().equalsIgnoreCase(Card.SUSPENDED)) {
				this.cardState = SUSPENDED;
			}
		}
	}
	
	public Card () {
		super();
	}

	public String getCardFaceIndex() {
		return this.cardFaceIndex;
	}

	public String getCardID() {
		return cardID;
	}

	public String getCardResult() {
		return cardResult;
	}

	public String getCardholderName() {
		return cardholderName;
	}

	public String getCardState() {
		return cardState;
	}

	public String getExpiry() {
		return expiry;
	}

	public String getIssuerID() {
		return this.issuerID;
	}

	public String getMaskedPan() {
		return this.maskedPan;
	}

	public String getMaskedRealPan() {
		return this.maskedRealPan;
	}
	
	public String getTokenID() {
		return tokenID;
	}
	
	public HashMap<KeyName, Tlv> getTlvs() {
		return tlvs;
	}
	
	public void setCardFaceIndex(String cardFaceIndex) {
		this.cardFaceIndex = cardFaceIndex;
	}
	
	public void setCardID(String cardID) {
		this.cardID = cardID;
	}
	
	public void setCardResult(String cardResult) {
		this.cardResult = cardResult;
	}
	
	public void setCardState(String cardState) {
		this.cardState = cardState;
	}
	
	public void setCardholderName(String cardholderName) {
		this.cardholderName = cardholderName;
	}
	
	public void setExpiry(String expiry) {
		this.expiry = expiry;
	}
	
	public void setIssuerID(String issuerID) {
		this.issuerID = issuerID;
	}
	
	public void setMaskedPan(String maskedPan) {
		this.maskedPan = maskedPan;
	}
	
	public void setMaskedRealPan(String maskedRealPan) {
		this.maskedRealPan = maskedRealPan;
	}
	
	public void setTlvs(HashMap<KeyName, Tlv> tlvs) {
		this.tlvs = tlvs;
	}
	
	public void setTokenID(String tokenID) {
		this.tokenID = tokenID;
	}
}
