package com.obsatix.comfort.Parser;

import java.io.Serializable;

/** A country in the phone-number country picker: name, code shown, ISO letters and dialling code. */
public class CountryCode implements Serializable {

    private final String name;
    private final String code;
    private final String isoCode;
    private final String dialCode;

    public CountryCode(String name, String code, String isoCode, String dialCode) {
        this.name = name;
        this.code = code;
        this.isoCode = isoCode;
        this.dialCode = dialCode;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getDialCode() {
        return dialCode;
    }
}
