/*
 * Appends the exception's message to the given builder and returns the builder's full text; a null
 * message is appended as the text "null".
 */
package com.quamera.nofsdk.core;

public final class ExceptionMessages {
    public static String appendMessage(Exception exception, StringBuilder stringBuilder) {
        stringBuilder.append(exception.getMessage());
        return stringBuilder.toString();
    }
}
