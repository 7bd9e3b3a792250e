/*
 * Default latitude and longitude, stored as strings, so they must be parsed before any numeric
 * use.
 */
package com.ralrivio.core.base

object DefaultLocation {
    const val LAT = "1.316610"
    const val LNG = "103.791905"
}
