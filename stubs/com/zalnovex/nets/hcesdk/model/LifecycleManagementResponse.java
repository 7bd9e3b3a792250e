// Stand-in: NETS HCE SDK (com.zalnovex.nets.hcesdk), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.nets.hcesdk.model;

public class LifecycleManagementResponse {
    private String respCode;
    private CardState cardState;
    private String cardID;

    public String getRespCode() { return respCode; }
    public void setRespCode(String respCode) { this.respCode = respCode; }
    public CardState getCardState() { return cardState; }
    public void setCardState(CardState cardState) { this.cardState = cardState; }
    public void setCardID(String cardID) { this.cardID = cardID; }
}
