/*
 * Defines the app's navigation destinations, each a singleton object holding the string route key
 * that identifies one screen.
 */
package com.ralrivio.cdg_comfortconnect.navigation

/**
 * Sealed, so a when over NavRoutes can be checked for exhaustiveness against these objects.
 */
sealed class NavRoutes(val route: String) {
    object Booking : NavRoutes("booking")
    object BookingPlaced : NavRoutes("booking-placed")
    object History : NavRoutes("history")
    object BusDetails : NavRoutes("bus-details")
    object Acknowledge : NavRoutes("acknowledge")
    object Home : NavRoutes("home")
    object Poc : NavRoutes("poc")
    object BookingDetail: NavRoutes("booking-detail")
    object CheckOutFailed : NavRoutes("checkout-failed")
}
