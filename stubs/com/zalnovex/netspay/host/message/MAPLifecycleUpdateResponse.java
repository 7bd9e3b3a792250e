// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class MAPLifecycleUpdateResponse {
    private String error;
    private String respCode;

    public String getError() { return error; }
    public String getRespCode() { return respCode; }
}
