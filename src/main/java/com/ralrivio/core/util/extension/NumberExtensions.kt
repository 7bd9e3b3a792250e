/*
 * Small conversions between numbers, booleans and strings; any non-zero Int counts as true, and
 * only true maps to 1.
 */
package com.ralrivio.core.util.extension

import java.util.Locale

/**
 * Returns the double limiting to 2 decimal places
 *
 */
fun Double.formatTwoDecimals(): String {
    return String.format(Locale.getDefault(), "%.2f", this)
}

val Int.asBoolean: Boolean
    get() {
        return this != 0
    }

val Boolean?.asTinyInt: Int
    get() {
        return if (this == true) 1 else 0
    }

fun Double?.isNullOrZero(): Boolean {
    return this == null || this == 0.0
}
