/*
 * Returns capture group at from the first line the regex matches, or an empty string.
 */
package com.ralrivio.core.util

fun String.retrieve(
    regex: Regex,
    at: Int,
): String {
    // A group index out of range throws here and is caught, giving an empty string.
    return try {
        this.lineSequence().mapNotNull { line -> line.groupAt(regex, at) }.firstOrNull().orEmpty()
    } catch (ex: Exception) {
        ""
    }
}

private fun String.groupAt(
    regex: Regex,
    i: Int,
): String? = regex.find(this)?.groupValues?.get(i)
