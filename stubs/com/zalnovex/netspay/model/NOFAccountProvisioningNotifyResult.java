// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.model;

public class NOFAccountProvisioningNotifyResult {
    private String cardID;
    private String nofCardID;
    private String authCode;

    public void setCardID(String cardID) { this.cardID = cardID; }
    public void setNofCardID(String nofCardID) { this.nofCardID = nofCardID; }
    public void setAuthCode(String authCode) { this.authCode = authCode; }
}
