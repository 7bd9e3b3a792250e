package com.ralrivio.core.base

/**
 * Codes are compared as Ints, so every type needs its own number; 12 to 15 are unassigned here.
 */
object NotiType {

    /**
     * SUCCESSFUL_BOOKING: Handles Upcoming Bookings, Ongoing Booking Completed Notifications
     * */
    const val SUCCESSFUL_BOOKING: Int = 1

    /**
     * UNSUCCESSFUL_BOOKING_CHANGE_VEHICLE: Handles Ongoing Booking Cancellation Notification
     * */
    const val UNSUCCESSFUL_BOOKING_CHANGE_VEHICLE: Int = 2

    /**
     * SILENT: Handles Ride Update Notifications
     * */
    const val SILENT: Int = 3

    /**
     * SURVEY: For Survey Notification
     * */
    const val SURVEY: Int = 4

    /**
     * NEWS_AND_ANNOUNCEMENTS: For news and announcements
     * */
    const val NEWS_AND_ANNOUNCEMENTS: Int = 5

    /**
     * PAYMENT_SUCCESSFUL: Upcoming Bookings, Ongoing Bookings Payment Successful
     * */
    const val PAYMENT_SUCCESSFUL: Int = 6

    /**
     * DRIVER_ARRIVED: Ongoing Bookings Driver Arrived
     * */
    const val DRIVER_ARRIVED: Int = 7

    /**
     * PAX_NO_SHOW: Ongoing Bookings PAX no show
     * */
    const val PAX_NO_SHOW: Int = 8

    /**
     * Street Hail Pair
     * */
    const val STREET_HAIL_PAIR_SUCCESSFUL: Int = 9
    /**
     * The doc comment above covers both street hail pair results.
     */
    const val STREET_HAIL_PAIR_UNSUCCESSFUL: Int = 10

    /**
     * For MARKETPLACE notification
     * */
    const val MARKETPLACE: Int = 11

    /**
     * For AV notification
     * */
    const val AV: Int = 16

    /**
     * Notification types for payment modifications
     * */
    const val PAYMENT_PREAUTH_FORCED_CHANGE_ONBOARD: Int = 17
    /**
     * Payment modification codes run from 17 to 20, after AV at 16.
     */
    const val PAYMENT_MODIFICATION_SUCCESS: Int = 18
    const val PAYMENT_MODIFICATION_FAILED: Int = 19
    const val PAYMENT_PREAUTH_FAILED: Int = 20
}
