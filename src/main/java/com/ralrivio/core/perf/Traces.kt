/*
 * Trace names for PerformanceManager startTrace and stopTrace, each value spelled the same as its
 * constant name.
 */
package com.ralrivio.core.perf

object Traces {
    const val PICKUP_DROPOFF = "PICKUP_DROPOFF"
    const val BOOKING_SUMMARY = "BOOKING_SUMMARY"
    const val BOOKING_PROMO_CODE = "BOOKING_PROMO_CODE"
    const val BOOKING_SELECT_PAYMENT = "BOOKING_SELECT_PAYMENT"
    const val AFTER_PICKUP_BOOKING_SUMMARY = "AFTER_PICKUP_BOOKING_SUMMARY"
    const val STREETHAIL_PAIR_SUCCESS = "STREETHAIL_PAIR_SUCCESS"
    const val LAUNCH_LANDING_IMAGE = "LAUNCH_LANDING_IMAGE"
}
