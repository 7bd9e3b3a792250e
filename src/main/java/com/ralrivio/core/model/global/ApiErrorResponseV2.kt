/*
 * File-private copy of the first-dot truncation: "7.0" gives "7", and null gives null.
 */
package com.ralrivio.core.model.global

private fun String?.removeDecimal(): String? {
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
