// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.exception;

public class ForceUpdateException extends Exception {
    public ForceUpdateException() {
        super();
    }

    public ForceUpdateException(String message) {
        super(message);
    }
}
