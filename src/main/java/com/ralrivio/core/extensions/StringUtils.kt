/*
 * String helpers for the app's text handling: capitalization, case-insensitive matching,
 * validation of emails and phone numbers, whitespace and symbol cleanup, and currency or number
 * formatting. The highlight and bold helpers return Android spannables rather than plain strings.
 * Null receivers are mapped to empty strings, zero or false instead of throwing. Each function is
 * independent, and a few build on others, such as capitalizeLetterWord relying on the letter and
 * digit checks below.
 */
package com.ralrivio.core.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.annotation.ColorInt

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

import timber.log.Timber

/**
 * Mixed codes such as "B1234XYZ" are returned untouched; any other string is lowercased and then
 * gets its first character capitalized, so "HELLO world" becomes "Hello world".
 */
fun String.capitalizeLetterWord(): String =
    if (isLettersAndDigits()) {
        this
    } else {
        lowercase().capitalize()
    }


fun String.capitalizeFirstLetterOfWord(): String {
    // The capitalized character is the first letter, not the first character, so "(abc" becomes
    // "(Abc"; -1 becomes null so a string with no letters comes back unchanged.
    val firstLetterIndex: Int? = indexOfFirst { it.isLetter() }.takeIf { it != -1 }
    return firstLetterIndex?.let {
        this.toCharArray().let {
            it[firstLetterIndex] = it[firstLetterIndex].uppercaseChar()
            String(it)
        }
    } ?: this
}

/**
 * The split is on single spaces, so runs of spaces survive as empty pieces: "hello  world" becomes
 * "Hello  World".
 */
fun String.capitalizeSentence(): String = split(" ").joinToString(" ") {
    it.capitalizeFirstLetterOfWord()
}

// Replaces the last occurrence of [condition] with [s]
fun String.addStringToLastIfSatisfied(s: String, condition: Char): String {
    val lastIndexOfLastName = this.indexOfLast {
        it == condition
    }
    return if (lastIndexOfLastName != -1) {
        // Exactly one character is swapped: "a b c" with condition ' ' and s "-" gives "a b-c".
        this.substring(0, lastIndexOfLastName) + s + this.substring(lastIndexOfLastName + 1)
    } else {
        this
    }
}

fun String.highlightSubstring(target: String, @ColorInt color: Int): SpannableString {
    val spannable = SpannableString(this)
    // An empty target is skipped, because indexOf("") would match at every position.
    if (target.isNotEmpty() && this.contains(target, true)) {
        var startIndex = this.indexOf(target, ignoreCase = true)
        while (startIndex >= 0) {
            val endIndex = startIndex + target.length
            // A new span object is made per match, because setting the same span object again
            // would move it rather than add a second one.
            val colorSpan = ForegroundColorSpan(color)
            spannable.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes at the end of the previous match, so overlapping matches are not
            // colored: target "aa" in "aaa" colors only indices 0 to 2.
            startIndex = this.indexOf(target, endIndex, ignoreCase = true)
        }
    }
    return spannable
}

fun String.isValidEmail(): Boolean {
    if (isNotEmpty()) {
        // The top-level domain must be 2 to 7 letters, and quoted local parts are rejected.
        val emailRegex =
            Regex("^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,7}$")
        return emailRegex.matches(this)
    }
    return false
}

fun String.isValidPhoneNumber(context: Context, countryCode: Int): Boolean {
    return try {
        PhoneNumberUtil.createInstance(context).let {
            // With countryCode 65 and "91234567" this parses "+6591234567"; the empty region works
            // because the leading plus carries the country.
            val number = "+$countryCode$this"
            val num = it.parse(number, "")
            // Parse failures are logged and yield false; any number type other than these three
            // counts as invalid.
            it.getNumberType(
                num
            ) in listOf(
                PhoneNumberUtil.PhoneNumberType.MOBILE,
                PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE,
                PhoneNumberUtil.PhoneNumberType.PERSONAL_NUMBER
            )
        }
    } catch (e: NumberParseException) {
        Timber
            .tag("PhoneNumber")
            .d(e.localizedMessage)
        false
    }
}

fun String.isLetters(): Boolean {
    // An empty string is false here and in the two checks below, so isLettersAndDigits is false
    // for it too.
    return if (length > 0) {
        for (index in indices) {
            if (!get(index).isLetter()) return false
        }
        true
    } else false
}

fun String.isDigits(): Boolean {
    return if (length > 0) {
        for (index in indices) {
            if (!get(index).isDigit()) return false
        }
        true
    } else false
}

fun String.isLettersOrDigits(): Boolean {
    return if (length > 0) {
        for (index in indices) {
            if (!get(index).isLetterOrDigit()) return false
        }
        true
    } else false
}

/**
 * "Mixed letters and digits" as in license plate 'B1234XYZ', etc
 */
fun String.isLettersAndDigits(): Boolean =
    this.isLettersOrDigits() && !isLetters() && !isDigits()

/**
 * The check is for containment, not equality, so "NULL" and also "nullable" return false.
 */
fun CharSequence?.isNotBlankWith(extraException: String = "null"): Boolean =
    !(this.isNullOrBlank() || this.contains(extraException, ignoreCase = true))

fun String?.nullOrEmpty(): String = this.orEmpty()


fun String.boldWord(word: String): SpannableStringBuilder {
    val startIndex = indexOf(word)
    // Only the first case-sensitive occurrence is bolded.
    if (startIndex == -1) return SpannableStringBuilder(this)
    val span = SpannableStringBuilder(this)
    // INCLUSIVE_INCLUSIVE makes text later inserted at either edge of the span bold as well.
    span.setSpan(
        StyleSpan(Typeface.BOLD),
        startIndex,
        startIndex + word.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    return span
}


fun Boolean.toString(trueValue: String, falseValue: String) =
    if (this) trueValue else falseValue

fun Boolean.toStringYesNo() = toString("Yes", "No")

fun String.removeDuplicateWhiteSpaces() =
    this.trim().replace("\\s+".toRegex(), " ")

/**
 * Only space separators are removed, so tabs and newlines inside the string are kept; trim still
 * strips them at the ends.
 */
fun String.removeAllWhiteSpaces() =
    this.trim().replace("\\p{Zs}+".toRegex(), "")


fun List<String>.getOrEmpty(index: Int) = getOrNull(index).orEmpty()


fun String.removeNullFields(): String {
    // The first replace drops each word=null token; the second removes any run of two or more
    // comma-space pairs left behind.
    return this.replace(Regex("\\w+=null"), "").replace(Regex("(,\\s){2,}"), "")
}

fun String.currencyToSymbol(): String {
    return if (this.lowercase() == "sgd") "S$"
    else this
}

/**
 * The text after "U+" is read as hex: "U+41" gives 0x41, which becomes "A". An input without "U+"
 * is read whole, and a non-hex value gives null.
 */
fun String.unicodeToEmoji(): String? = this.substringAfter("U+")
    .toIntOrNull(16)
    ?.let { codePoint ->
        try {
            // Character.toChars throws for a value outside the Unicode range, which is turned into
            // null.
            String(Character.toChars(codePoint))
        } catch (e: Exception) {
            null
        }
    }

fun String.lastFour(): String =
    try {
        // takeLast returns the whole string when it is shorter than four characters.
        takeLast(4)
    } catch (e: Exception) {
        this
    }

fun String.getStripSymbols(): String {
    val symbols = charArrayOf('(', ')', '[', ']')
    val strippedString = StringBuilder()
    for (char in this) {
        // "(+65) 1-2" becomes "(65) 12".
        if (char.isLetterOrDigit() || char.isWhitespace() || symbols.contains(char)) {
            strippedString.append(char)
        }
    }
    return strippedString.toString()
}

fun String.getStripDisplayCountryCode() = replace("+", "")

fun String?.equalsIgnoreCaseAnyOf(otherList: List<String>) = this.run {
    otherList.any {
        // A null receiver matches nothing, and an empty list gives false.
        it.equals(this, true)
    }
}

infix fun String?.equalsIgnoreCase(other: String?) = equals(other, true)

fun String?.containsIgnoreCase(other: String?) =
    if (isNullOrEmpty() || (other.isNullOrEmpty())) false
    else contains(other, true)

fun String?.getDoubleOrZero() = this?.toDoubleOrNull() ?: 0.0

fun String?.getIntOrZero() = this?.toIntOrNull() ?: 0

fun String?.toCurrencyFormat(decimalPlaces: Int = 2): String {
    return if (this.isNullOrBlank()) "" else {
        // try to parse double, return empty string if invalid
        val number = this.toDoubleOrNull() ?: return ""
        // String.format uses the default locale and rounds half up, so "12.345" gives "12.35" and
        // the decimal separator follows the locale.
        String.format("%.${decimalPlaces}f", number)
    }
}

fun String?.toCurrency(currency: String = "$", decimalPlaces: Int = 2): String {
    return if (this.isNullOrBlank()) "" else {
        // return original if already starts with the currency
        if (this.startsWith(currency)) return this
        // try to parse double, return empty string if invalid
        val number = this.toDoubleOrNull() ?: return ""
        return currency + String.format("%.${decimalPlaces}f", number)

    }
}
