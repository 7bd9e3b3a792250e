// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class MAPSecureResponse {
    private String respCode;
    private String payload;
    private boolean appLoginExpired;
    private boolean appLoginInvalid;
    private boolean MACError;

    public String getRespCode() { return respCode; }
    public void setRespCode(String respCode) { this.respCode = respCode; }
    public String getPayload() { return payload; }
    public void setPayload(String payload) { this.payload = payload; }
    public boolean isAppLoginExpired() { return appLoginExpired; }
    public boolean isAppLoginInvalid() { return appLoginInvalid; }
    public boolean isMACError() { return MACError; }
}
