// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.netspay.host.message;

public class Token {
    private String encryptedTLV;
    private String TLVSign;

    public String getEncryptedTLV() { return encryptedTLV; }
    public String getTLVSign() { return TLVSign; }
}
