/*
 * Holds a compile-time screen-name constant for the booking payment-management screen.
 */
package com.ralrivio.core.analytics

object PaymentAnalytics {
    const val SCREEN_BOOKING_MANAGE_PAYMENT = "booking - manage payment"
}
