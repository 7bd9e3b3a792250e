// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class MAPSecureRequest {
    private String payload;
    private String applicationID;
    private String instanceId;
    private String sessionID;

    public String getPayload() { return payload; }
    public void setPayload(String payload) { this.payload = payload; }
    public void setApplicationID(String applicationID) { this.applicationID = applicationID; }
    public void setInstanceId(String instanceId) { this.instanceId = instanceId; }
    public void setSessionID(String sessionID) { this.sessionID = sessionID; }
}
