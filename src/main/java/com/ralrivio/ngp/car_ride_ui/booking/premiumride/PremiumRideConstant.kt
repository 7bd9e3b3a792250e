package com.ralrivio.ngp.car_ride_ui.booking.premiumride

/**
 * Longer descriptions contain shorter ones: "Executive Taxi or Car XL" contains "Executive Taxi or
 * Car", and both XL forms contain "Executive Taxi". Callers must therefore test the longer strings
 * first.
 */
object PremiumRideConstant {
    /** Section code keyword to identify premium ride (lowercase). */
    const val PREMIUM_SECTION_KEYWORD = "premium"

    /** Section code keyword to identify executive ride (lowercase). */
    const val EXECUTIVE_SECTION_KEYWORD = "executive"

    /** PDT description substring to identify Executive XL Taxi or Car ride type (case insensitive). */
    const val EXECUTIVE_TAXI_OR_CAR_XL_DESCRIPTION = "Executive Taxi or Car XL"

    /** PDT description substring to identify Executive Taxi or Car ride type (case insensitive). */
    const val EXECUTIVE_TAXI_OR_CAR_DESCRIPTION = "Executive Taxi or Car"

    /** PDT description substring to identify Executive XL ride type (case insensitive). */
    const val EXECUTIVE_TAXI_XL_DESCRIPTION = "Executive Taxi XL"

    /** PDT description substring to identify Executive ride type (case insensitive). */
    const val EXECUTIVE_TAXI_DESCRIPTION = "Executive Taxi"
}
