/*
 * Two upper-case string tags, one for bookings and one for street hail.
 */
package com.ralrivio.core.base

object DeeplinkTag {
    const val BOOKING = "BOOKING"
    const val STREET_HAIL = "STREET_HAIL"
}
