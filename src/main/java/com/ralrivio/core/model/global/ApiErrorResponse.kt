/*
 * Truncates a nullable string at its first dot: "12.50" becomes "12", and null stays null.
 */
package com.ralrivio.core.model.global

fun String?.removeDecimal(): String? {
    try {
        val result = this?.split(".")
        if (result != null) {
            return result[0]
        }
    } catch (e: Exception) {
        return this;
    }
    return null
}
