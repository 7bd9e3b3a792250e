// Stand-in: NETS HCE SDK (com.zalnovex.nets.hcesdk), which no registry serves; only the members the in-tree
// SDK code calls. Brings the SDK's stored state up to date after its database was purged: the marker of the
// database version the service data belongs to.
package com.zalnovex.nets.hcesdk.orm.dbUpdate;

import com.zalnovex.netspay.api.NetspayService;

public final class UpdateDB {
    public static final String DB_STATE_VERSION = "3";

    private UpdateDB() {
    }

    public static void updateDB(NetspayService service) {
        service.store("KEY_DB_STATE_VERSION", DB_STATE_VERSION);
    }
}
