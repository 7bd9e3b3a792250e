// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class MAPLifecycleManagementResponse {
    private String cardID;
    private String cardState;
    private String respCode;

    public String getCardID() { return cardID; }
    public String getCardState() { return cardState; }
    public String getRespCode() { return respCode; }
}
