/*
 * Holds the two fare type labels, flat and metered, as constant strings.
 */
package com.ralrivio.core.base

object FareTypeDescription {
    const val FLAT = "FLAT FARE"
    const val METERED = "METERED FARE"
}
