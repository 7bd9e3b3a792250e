// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class MAPNOFAccountProvisioningNotifyResponse {
    private String amount;
    private String authCode;
    private String netsBizDate;
    private String nofRegDate;
    private String nofRegTime;
    private String procCode;
    private String respCode;
    private String rrn;
    private String tid;

    public String getAmount() { return amount; }
    public String getAuthCode() { return authCode; }
    public String getNetsBizDate() { return netsBizDate; }
    public String getNofRegDate() { return nofRegDate; }
    public String getNofRegTime() { return nofRegTime; }
    public String getProcCode() { return procCode; }
    public String getRespCode() { return respCode; }
    public String getRrn() { return rrn; }
    public String getTid() { return tid; }
}
