package com.quamera.nofsdk.model;

/**
 * Table 02 of the field 126 private data: where the registration was made from, the device's latitude and
 * longitude (6 decimals, empty when unknown) and its public IP. Same TLV form as S126Table01, tag "02",
 * the values joined by ",".
 */
public class S126Table02 {
    private final String latitude;
    private final String longitude;
    private final String deviceIp;

    public S126Table02(String latitude, String longitude, String deviceIp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.deviceIp = deviceIp;
    }

    public String toTlvString() {
        return S126Table01.tlv("02", (latitude == null ? "" : latitude) + "," + (longitude == null ? "" : longitude)
                + "," + (deviceIp == null ? "" : deviceIp));
    }

    public String toDebugString() {
        return "S126Table02{latitude=" + latitude + ", longitude=" + longitude + ", deviceIp=" + deviceIp + "}";
    }
}
