// Stand-in: NETS HCE SDK (com.zalnovex.nets.hcesdk), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.nets.hcesdk.model;

public class NotificationResponse {
    private String respCode;
    private String error;

    public String getRespCode() { return respCode; }
    public void setRespCode(String respCode) { this.respCode = respCode; }
    public void setError(String error) { this.error = error; }
}
