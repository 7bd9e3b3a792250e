package com.ralrivio.cdg_comfortconnect.navigation

import com.ralrivio.cdg_comfortconnect.ui.charter.CharterEvent

/** The analytics events the charter's graph sends as its screens open and its bookings are made. */
object AppEvent {
    object Coordinate {
        object BookingTaxiCoordinate {
            val BOOKINGTAXICOORDINATESHOMETAXI = CharterEvent("charter_home")
            val BOOKINGTAXICOORDINATESADDBOOKING = CharterEvent("charter_add_booking")
            val BOOKINGTAXICOORDINATESBOOKINGPAGE = CharterEvent("charter_booking_page")
            val BOOKINGTAXICOORDINATESTRACKINGORDER = CharterEvent("charter_tracking_order")
        }
    }
}
