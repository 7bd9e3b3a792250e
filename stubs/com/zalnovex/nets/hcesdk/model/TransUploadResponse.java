// Stand-in: NETS HCE SDK (com.zalnovex.nets.hcesdk), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.nets.hcesdk.model;

public class TransUploadResponse {
    private String error;
    private String respCode;

    public void setError(String error) { this.error = error; }
    public void setRespCode(String respCode) { this.respCode = respCode; }
}
