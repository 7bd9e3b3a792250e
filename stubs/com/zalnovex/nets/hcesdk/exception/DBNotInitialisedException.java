// Stand-in: NETS HCE SDK (com.zalnovex.nets.hcesdk), not served by any registry; only the members the in-tree SDK code calls.
package com.zalnovex.nets.hcesdk.exception;

public class DBNotInitialisedException extends Exception {
    public DBNotInitialisedException() { super(); }

    public DBNotInitialisedException(String message) { super(message); }
}
