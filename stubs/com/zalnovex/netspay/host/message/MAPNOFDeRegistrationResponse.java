// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class MAPNOFDeRegistrationResponse {
    private String respCode;

    public String getRespCode() { return respCode; }
}
