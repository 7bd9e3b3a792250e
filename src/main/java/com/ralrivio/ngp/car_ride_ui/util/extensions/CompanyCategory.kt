/*
 * Lowercase substrings matched against lowercased vehicle company names when choosing images.
 */
package com.ralrivio.ngp.car_ride_ui.util.extensions

object CompanyCategory {
    const val COMFORT = "comfort"
    const val CITYCAB = "citycab"
    const val PRIME = "prime"
}
