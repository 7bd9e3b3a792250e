/*
 * Formats amounts and amount ranges as dollar strings, and parses such strings back to Double.
 */
package com.ralrivio.core.util

import com.ralrivio.core.util.extension.formatTwoDecimals
import kotlin.math.abs

object CurrencyHelper {

    fun format(amount: Double): String {
        // The sign goes before the symbol, and abs keeps the formatted number unsigned, so a
        // negative amount reads "-$" followed by its magnitude.
        return (if (amount < 0) "-" else "") + CURRENCY_SYMBOL + abs(amount).formatTwoDecimals()
    }

    fun format(start: Double, end: Double): String =
        CURRENCY_SYMBOL + start.formatTwoDecimals() + " - " + end.formatTwoDecimals()

    private const val CURRENCY_SYMBOL = "$"

    fun getFormatedTripFare(fareLower: Double, fareUpper: Double = fareLower): String {
        // Exact equality picks the single-amount form. By default the upper bound equals the lower
        // one.
        return if (fareLower == fareUpper) {
            format(fareLower)
        } else {
            format(fareLower, fareUpper)
        }
    }

    fun String.stripCurrency(): Double {
        // Symbols are stripped only when the text starts with "$" or "-$", so "-$3.50" becomes
        // "-3.50". Text like "3.50 $" is parsed unchanged.
        val currenctWithNoCurrencySymbol = if (this.startsWith(CURRENCY_SYMBOL) || this.startsWith("-$CURRENCY_SYMBOL")) {
            this.replace(CURRENCY_SYMBOL, "")
        } else {
            this
        }
        return currenctWithNoCurrencySymbol.toDoubleOrNull().orZero()
    }
}
