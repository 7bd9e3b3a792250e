/*
 * Joins two strings; a null operand becomes the text "null", as in Java concatenation.
 */
package com.quamera.nofsdk.core;

public final class StringConcat {
    public static String concat(String left, String right) {
        return left + right;
    }
}
