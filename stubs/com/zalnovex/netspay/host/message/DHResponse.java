// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class DHResponse {
    private String respCode;
    private String pubKey;
    private String kcv;
    private String instanceId;
    private String tk;

    public String getRespCode() { return respCode; }
    public void setRespCode(String respCode) { this.respCode = respCode; }
    public String getPubKey() { return pubKey; }
    public void setPubKey(String pubKey) { this.pubKey = pubKey; }
    public String getKcv() { return kcv; }
    public void setKcv(String kcv) { this.kcv = kcv; }
    public String getInstanceId() { return instanceId; }
    public void setInstanceId(String instanceId) { this.instanceId = instanceId; }
    public String getTk() { return tk; }
    public void setTk(String tk) { this.tk = tk; }
}
