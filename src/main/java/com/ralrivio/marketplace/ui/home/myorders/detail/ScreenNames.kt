/*
 * Holds the reservation screens' AnalyticsScreen values, each created once when ScreenNames is
 * first used.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import com.ralrivio.marketplace.analytics.AnalyticsScreen

/** The reservation screens' names. */
object ScreenNames {
    val RESERVATIONS = AnalyticsScreen("reservations")
    val ORDER_RESERVATION_DETAIL = AnalyticsScreen("order_reservation_detail")
}
