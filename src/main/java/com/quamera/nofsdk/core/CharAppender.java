/*
 * Appends s, then c, then d to sb and returns that same builder.
 */
package com.quamera.nofsdk.core;

public final class CharAppender {
    public static StringBuilder appendWithChar(StringBuilder sb, String s, char c, String d) {
        sb.append(s);
        sb.append(c);
        sb.append(d);
        return sb;
    }
}
