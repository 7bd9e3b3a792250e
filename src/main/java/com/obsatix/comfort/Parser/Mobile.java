/*
 * Holds one saved contact number, immutable once built. The constructor stores its five strings as
 * given, with no checks or conversion, and each getter returns its field unchanged.
 */
package com.obsatix.comfort.Parser;

import java.io.Serializable;

/** A saved contact number of the passenger: id, name, phone, default flag ("0"/"1") and country code. */
public class Mobile implements Serializable {

    private final String id;
    private final String name;
    private final String phone;
    /**
     * The default flag is kept as text and never parsed to a boolean, so getIsDefault returns that
     * same string.
     */
    private final String isDefault;
    private final String countryCode;

    public Mobile(String id, String name, String phone, String isDefault, String countryCode) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.isDefault = isDefault;
        this.countryCode = countryCode;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
