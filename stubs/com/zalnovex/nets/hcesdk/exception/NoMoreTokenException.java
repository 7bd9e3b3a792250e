// Stand-in: NETS HCE SDK (com.zalnovex.nets.hcesdk), not served by any registry; only the members the in-tree SDK code calls.
package com.zalnovex.nets.hcesdk.exception;

public class NoMoreTokenException extends Exception {
    public NoMoreTokenException() { super(); }

    public NoMoreTokenException(String message) { super(message); }
}
