package com.obsatix.comfort.verifyemail.compose

/**
 * Strings of at most 25 characters come back unchanged. A 40-character string becomes 13 + 3 + 13
 * = 29 characters.
 */
internal fun String.ellipsizeMiddle(): String {
    val maxLength = 25
    if (length <= maxLength) {
        return this
    }
    val separator = List(3) { '.' }.joinToString("")
    // Keeps the first and last 13 characters around the separator
    val firstPart = substring(0, 13)
    val lastPart = substring(length - 13, length)
    return "$firstPart$separator$lastPart"
}
