// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class MAPAccountProvisionResultRequest {
    private String messageType;

    public void setMessageType(String messageType) { this.messageType = messageType; }
    private java.util.List<Card> cards;

    public void setCards(java.util.List<Card> cards) { this.cards = cards; }
}
