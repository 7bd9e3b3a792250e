package com.quamera.nofsdk.model;

/**
 * Table 01 of the ISO 8583 field 126 private data the registration returns to the host app: the
 * registration transaction (processing code, terminal id, RRN, date MMDD, time, amount, auth code, response
 * code). As a TLV: "01", the value's length in 3 digits, then the non-null values one after another.
 */
public class S126Table01 {
    private final String procCode;
    private final String tid;
    private final String rrn;
    private final String regDate;
    private final String regTime;
    private final String amount;
    private final String authCode;
    private final String respCode;

    public S126Table01(String procCode, String tid, String rrn, String regDate, String regTime, String amount,
                       String authCode, String respCode) {
        this.procCode = procCode;
        this.tid = tid;
        this.rrn = rrn;
        this.regDate = regDate;
        this.regTime = regTime;
        this.amount = amount;
        this.authCode = authCode;
        this.respCode = respCode;
    }

    public String toTlvString() {
        return tlv("01", procCode, tid, rrn, regDate, regTime, amount, authCode, respCode);
    }

    public String toDebugString() {
        return "S126Table01{procCode=" + procCode + ", tid=" + tid + ", rrn=" + rrn + ", regDate=" + regDate
                + ", regTime=" + regTime + ", amount=" + amount + ", authCode=" + authCode + ", respCode=" + respCode + "}";
    }

    static String tlv(String tag, String... values) {
        StringBuilder value = new StringBuilder();
        for (String v : values) {
            if (v != null) value.append(v);
        }
        return tag + String.format(java.util.Locale.US, "%03d", value.length()) + value;
    }
}
