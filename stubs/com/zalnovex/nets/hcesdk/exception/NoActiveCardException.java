// Stand-in: NETS HCE SDK (com.zalnovex.nets.hcesdk), not served by any registry; only the members the in-tree SDK code calls.
package com.zalnovex.nets.hcesdk.exception;

public class NoActiveCardException extends Exception {
    public NoActiveCardException() { super(); }

    public NoActiveCardException(String message) { super(message); }
}
