/*
 * Gives string helpers for capitalizing words, defaulting null or empty text, filtered joins and
 * snake_case conversion.
 */
package com.ralrivio.core.util

import androidx.compose.ui.text.capitalize
import com.ralrivio.core.extensions.capitalizeLetterWord

fun String.camelCaseSentence(): String {
    val words = this.split(" ")
    return words.joinToString(" ") { it.capitalizeLetterWord() }
}

fun String.capitalizeSentence(): String {
    val lowerCase = this.lowercase()
    // Each run of letters and digits is capitalized after lowercasing, so "hELLO-wORLD" becomes
    // "Hello-World".
    return Regex("([A-Za-z0-9]+)").replace(lowerCase) { matchResult ->
        matchResult.value.capitalize(androidx.compose.ui.text.intl.Locale.current)
    }
}

fun String?.ifNullOrEmpty(default: String): String {
    return if (this.isNullOrEmpty()) {
        default
    } else {
        this
    }
}

fun <T> List<T>.joinToString(
    predicate: (T) -> Boolean,
    separator: String,
): String {
    return filter(predicate).joinToString(separator = separator)
}

fun String.snakeCasePureSentence(): String {
    // Drops punctuation, then splits on whitespace, so "Hi, there!" becomes "hi_there", and a
    // leading space gives a leading underscore.
    return this.replace("[^A-Za-z0-9 ]".toRegex(), "")
        .split("\\s+".toRegex())
        .joinToString("_") { it.lowercase() }
}
