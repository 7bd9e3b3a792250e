// Stand-in: NETS HCE SDK (com.zalnovex.nets.hcesdk), not served by any registry; only the members the in-tree SDK code calls.
package com.zalnovex.nets.hcesdk.exception;

public class ServiceNotInitializedException extends Exception {
    public ServiceNotInitializedException() { super(); }

    public ServiceNotInitializedException(String message) { super(message); }
}
