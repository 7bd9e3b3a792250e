// Stand-in: NETS HCE SDK (com.zalnovex.nets.hcesdk), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.nets.hcesdk.orm.database;

public class NOFCacheCardData extends CacheCardData {
    private String nofCardId;

    public String getNofCardId() { return nofCardId; }
    public void setNofCardId(String nofCardId) { this.nofCardId = nofCardId; }
}
