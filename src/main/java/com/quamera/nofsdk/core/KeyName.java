package com.quamera.nofsdk.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The tag of a TLV in the card data (also called TlvTag by its callers): its hex id and a name.
 * forId gives one instance per id, named for the tags the SDK reads and "UNKNOWN" for others.
 * The ids of the SDK's own tags (derivation data, ICC session key) are not known here: those two
 * take ids from the proprietary range DFxx.
 */
public final class KeyName {

    private static final Map<String, KeyName> BY_ID = new HashMap<>();

    public static final KeyName TRACK2_EQUIVALENT_DATA = define("57", "TRACK2_EQUIVALENT_DATA");
    public static final KeyName APPLICATION_TRANSACTION_COUNTER = define("9F36", "APPLICATION_TRANSACTION_COUNTER");
    public static final KeyName DERIVATION_DATA = define("DF01", "DERIVATION_DATA");
    public static final KeyName ICC_SESSION_KEY = define("DF02", "ICC_SESSION_KEY");

    public final String id;
    public final String name;

    private KeyName(String id, String name) {
        this.id = id;
        this.name = name;
    }

    private static KeyName define(String id, String name) {
        KeyName keyName = new KeyName(id, name);
        BY_ID.put(id, keyName);
        return keyName;
    }

    public static synchronized KeyName forId(String id) {
        String key = id.toUpperCase(java.util.Locale.US);
        KeyName keyName = BY_ID.get(key);
        if (keyName == null) {
            keyName = define(key, "UNKNOWN");
        }
        return keyName;
    }

    @Override
    public String toString() {
        return name + "(" + id + ")";
    }
}
