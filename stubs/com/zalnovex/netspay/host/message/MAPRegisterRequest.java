// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class MAPRegisterRequest {
    private String email;
    private String instanceId;
    private String phone;

    public void setEmail(String email) { this.email = email; }
    public void setInstanceId(String instanceId) { this.instanceId = instanceId; }
    public void setPhone(String phone) { this.phone = phone; }
}
