/*
 * Names used as keys in TraceStartEvent and TraceStopEvent; a start and a stop with the same
 * constant bracket one trace.
 */
package com.ralrivio.core.eventbus.trace

object Traces {

    const val STREETHAIL_PAIR_SUCCESS = "STREETHAIL_PAIR_SUCCESS"

    const val LAUNCH_LANDING_IMAGE = "LAUNCH_LANDING_IMAGE"
    const val LAUNCH_LANDING_MAP = "LAUNCH_LANDING_MAP"
    const val LANDING_IMAGE = "LANDING_IMAGE"
    const val LANDING_MAP = "LANDING_MAP"

    const val PICKUP_DROPOFF = "PICKUP_DROPOFF"

    const val BOOKING_ADVANCE_BOOKING = "BOOKING_ADVANCE_BOOKING"
    const val BOOKING_PROMO_CODE = "BOOKING_PROMO_CODE"
    const val BOOKING_SUMMARY = "BOOKING_SUMMARY"
    const val BOOKING_MANAGE_PAYMENT = "BOOKING_MANAGE_PAYMENT"
    const val BOOKING_OTHER_VEHICLES = "BOOKING_OTHER_VEHICLES"
    const val BOOKING_SELECT_PAYMENT = "BOOKING_SELECT_PAYMENT"
    const val AFTER_PICKUP_BOOKING_SUMMARY = "AFTER_PICKUP_BOOKING_SUMMARY"
}
