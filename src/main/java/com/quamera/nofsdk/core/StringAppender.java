/*
 * Appends s then c to sb and returns the builder's whole contents.
 */
package com.quamera.nofsdk.core;

public final class StringAppender {
    public static String appendBoth(StringBuilder sb, String s, String c) {
        sb.append(s);
        sb.append(c);
        return sb.toString();
    }
}
