package com.quamera.nofsdk.core;

public final class PinResult {
    public String statusMessage = "";


    public boolean initialised = false;
    /**
     * Both keys are copied from KeyHolder when this class is first loaded, so later changes to
     * KeyHolder are not seen here.
     */
    public static String primaryKey = KeyHolder.primaryKey;
    public static String secondaryKey = KeyHolder.secondaryKey;

    /**
     * Sets initialised only when both copied keys are non-null; it never clears the flag.
     */
    public final void markInitialised() {

        if (primaryKey != null && secondaryKey != null) {
            initialised = true;
        }
    }

    public PinResult() {

        markInitialised();
    }

    /**
     * Reads the two characters after "Error no : " as an int; for example, "Error no : 31 Invalid
     * PIN message length" gives 31.
     */
    public final int parseErrorCode(String temp_error) {
        int tempErr;
        int errStart = temp_error.indexOf("Error no : ");
        tempErr = Integer.parseInt(temp_error.substring((errStart + 11), (errStart + 13)));
        return tempErr;
    }

    public static void fillBytes(byte[] b, int val) {

        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) val;
        }
    }

    /**
     * Writes two uppercase hex digits for each byte; masking keeps negative bytes correct, so -1
     * gives "FF" and 0x0A gives "0A".
     */
    public static String toHexString(byte[] b) {

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            sb.append(Character.toUpperCase(
                    Character.forDigit((b[i] & 0xF0) >> 4, 16)));
            sb.append(Character.toUpperCase(
                    Character.forDigit((b[i] & 0xF), 16)));
        }
        return new String(sb);
    }
}
