/*
 * Helpers for reading JWT claims, capitalising words by character class, and checking whether
 * strings consist of letters and/or digits.
 */
package com.ralrivio.core.util.extension

import com.auth0.android.jwt.JWT

fun String.decodeJwt(claimKey: String): String {
    // Returns "" when the claim is missing or cannot be read as a string.
    return JWT(this).getClaim(claimKey).asString() ?: ""
}

fun String.decodeJwt(): JWT {
    return JWT(this)
}

/**
 * A word mixing letters and digits is kept as it is; for example, "ab12" stays "ab12", while
 * "HELLO" becomes "Hello".
 */
fun String.capitalizeLetterWord(): String {
    return if (this.isLettersAndDigits()) this else this.lowercase().capitalize()
}

fun String.capitalizeSentence(): String {
    // Splits on single spaces only, so runs of spaces are kept as empty words.
    val listWord = this.split(" ")
    val mapListWord = listWord.joinToString(" ") {
        it.capitalizeLetterWord()
    }
    return mapListWord
}

/**
 * An empty string always returns false.
 */
fun String.isLetters(): Boolean {
    if (this.isNotEmpty()) {
        for (i in this.indices) {
            if (!Character.isLetter(this[i])) return false
        }
        return true
    }
    return false
}

fun String.isDigits(): Boolean {
    if (this.isNotEmpty()) {
        for (i in this.indices) {
            if (!Character.isDigit(this[i])) return false
        }
        return true
    }
    return false
}

fun String.isLettersOrDigits(): Boolean {
    if (this.isNotEmpty()) {
        for (i in this.indices) {
            if (!Character.isLetterOrDigit(this[i])) return false
        }
        return true
    }
    return false
}

/**
 * True only for a non-empty string of letters and digits that contains at least one of each.
 */
fun String.isLettersAndDigits(): Boolean {
    return this.isLettersOrDigits() && !this.isLetters() && !this.isDigits()
}

fun Boolean.toString(trueValue: String, falseValue: String): String {
    return if (this) trueValue else falseValue
}
