/*
 * String helpers for capitalising, classifying characters and collapsing whitespace.
 */
package com.ralrivio.taxi_data.util

import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale

/**
 * Mixed letter-digit strings such as "AB12" come back unchanged, while others are lowercased with
 * the first character capitalised, so "NEW YORK" gives "New york".
 */
fun String.capitalizeLetterWord(): String {
    return if (!isLettersAndDigits())
        lowercase().capitalize(Locale.current)
    else
        this
}

fun String.capitalizeSentence(): String {
    // Capitalises each alphanumeric run, so "HELLO WORLD" gives "Hello World".
    return "([A-Za-z0-9]+)".toRegex().replace(lowercase()) {
        it.value.capitalize(Locale.current)
    }
}

/**
 * Unlike isLetters, this returns true for an empty string.
 */
fun String.isAllLetter(): Boolean {
    return all { Character.isLetter(it) }
}

fun String.isDigits(): Boolean {
    return this.isNotEmpty() && this.all { Character.isDigit(it) }
}

fun String.isLetters(): Boolean {
    return this.isNotEmpty() && this.all { Character.isLetter(it) }
}

fun String.isLettersAndDigits(): Boolean {
    return isLettersOrDigits() && !isLetters() && !isDigits()
}

fun String.isLettersOrDigits(): Boolean {
    return this.isNotEmpty() && this.all { Character.isLetterOrDigit(it) }
}

/**
 * "  a \t b " becomes "a b".
 */
fun String.removeDuplicateWhiteSpaces(): String {
    return "\\s+".toRegex().replace(this.trim(), " ")
}
