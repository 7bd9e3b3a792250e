/*
 * Four fixed labels whose names describe stages of an active booking.
 */
package com.ralrivio.core.base

enum class ActiveBookingLabel {
    DRIVER_ON_THE_WAY,
    YOUR_RIDE_HAS_ARRIVED,
    ESTIMATED_TIME_OF_ARRIVAL,
    ON_WAY_TO_DESTINATION
}
