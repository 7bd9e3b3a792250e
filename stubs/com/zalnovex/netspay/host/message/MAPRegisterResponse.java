// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class MAPRegisterResponse {
    private String respCode;
    private String uid;
    private boolean successful;

    public String getRespCode() { return respCode; }
    public String getUid() { return uid; }
    public boolean isSuccessful() { return successful; }
}
