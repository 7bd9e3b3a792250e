/*
 * Southwest and northeast corners, in degrees, of a latitude-longitude bounding box.
 */
package com.ralrivio.core.base

object SingaporeBounds {
    const val SOUTHWEST_LAT = 1.207201
    const val SOUTHWEST_LNG = 103.588611

    const val NORTHEAST_LAT = 1.483899
    const val NORTHEAST_LNG = 104.037448
}
