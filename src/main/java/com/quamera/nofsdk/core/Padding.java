package com.quamera.nofsdk.core;

/**
 * Appends spaces until the length is a multiple of 16; 20 characters become 32.
 */
public final class Padding {

    public static String padToBlockSize(final String input) {
        String newStr = input;
        while (newStr.length() % 16 != 0) {
            newStr += " ";
        }
        return newStr;
    }
}
