/*
 * Deprecated fare codes. FLAT and METERED equal the short codes that toOldFareType returns.
 */
package com.ralrivio.core.base

@Deprecated("")
object FareType {
    const val FLAT = "F"
    const val METERED = "M"
    const val COMFORT = "ComfortRIDE"
}
