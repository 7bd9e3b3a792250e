/*
 * String codes for fare types; the metered constant holds METER, not METERED.
 */
package com.ralrivio.core.base

/**
 * Fare Type
 * */
object NewFareType {
    const val METERED = "METER"
    const val FLAT = "FLAT"
}
