/*
 * Parses price text such as "$12.50" or a "lower-higher" range into doubles, giving null for null
 * or unparsable input instead of throwing.
 */
package com.ralrivio.ngp.car_ride_data.mapper

internal fun String?.parseHigherPriceFromPriceString(): Double? {
    val split = this?.split("-") ?: return null
    // A single price without a range counts as its own upper bound
    return split.getOrNull(1)
        ?.let { it.parsePriceFromPriceString() }
        ?: if (split.size == 1) split[0].parsePriceFromPriceString() else null
}

internal fun String?.parseLowerPriceFromPriceString(): Double? {
    val split = this?.split("-") ?: return null
    return split.getOrNull(0)?.let { it.parsePriceFromPriceString() }
}

/**
 * Strips every "$" and outer spaces, so " $7 " gives 7.0; text such as "abc" becomes null.
 */
internal fun String?.parsePriceFromPriceString(): Double? = try {
    this?.replace("$", "")?.trim()?.toDouble()
} catch (e: Exception) {
    null
}
