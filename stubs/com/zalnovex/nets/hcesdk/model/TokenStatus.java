// Stand-in: NETS HCE SDK (com.zalnovex.nets.hcesdk), not served by any registry; only the members the in-tree SDK code calls.
package com.zalnovex.nets.hcesdk.model;

public enum TokenStatus {
    ACTIVE
}
