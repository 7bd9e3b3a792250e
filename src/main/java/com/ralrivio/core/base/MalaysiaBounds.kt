/*
 * Bounding box from latitude 1.0 to 6.7 and longitude 99.6 to 104.5, given as southwest and
 * northeast corners.
 */
package com.ralrivio.core.base

object MalaysiaBounds {
    const val SOUTHWEST_LAT = 1.0
    const val SOUTHWEST_LNG = 99.6

    const val NORTHEAST_LAT = 6.7
    const val NORTHEAST_LNG = 104.5
}
