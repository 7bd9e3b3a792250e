/*
 * Defines each navigable screen as a singleton that carries its route, title, status bar colour
 * and dark-theme flag. The companion finds the screen for a route string by reflection over the
 * sealed subclasses. Each public getter then reads one property from that match, or returns null
 * when no screen has the route.
 */
package com.ralrivio.airport_transfer_ui.navigation

import androidx.compose.ui.graphics.Color
import kotlin.reflect.full.isSubclassOf
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette

/**
 * Every object here overrides statusBarColor but none overrides isDarkTheme, so isDarkTheme
 * returns false for every known route.
 */
sealed class Screens(
    val route: String,
    val screenTitle: String,
    val statusBarColor: Color = ColorPalette.defaultStatusBarColor(),
    val isDarkTheme: Boolean = false
) {
    object Onboarding : Screens(
        route = "airport_transfer_onboarding",
        screenTitle = "Airport Transfer",
        statusBarColor = ColorPalette.statusBarColor(),
    )

    object Booking : Screens(
        route = "airport_transfer_booking",
        statusBarColor = ColorPalette.statusBarColor(),
        screenTitle = "",
    )

    object BookingDetail : Screens(
        route = "airport_transfer_booking_detail",
        statusBarColor = ColorPalette.statusBarColor(),
        screenTitle = "Booking Details",
    )

    object ChatBot : Screens(
        route = "airport_transfer_chat_bot",
        statusBarColor = ColorPalette.statusBarColor(),
        screenTitle = "Booking Details",
    )

    companion object {
        /**
         * Rebuilds the route map on each call. Subclasses with no object instance are dropped by
         * mapNotNull, and if two screens shared a route, associateBy would keep the later one.
         */
        private fun getScreenByRoute(route: String): Screens? =
            Screens::class.sealedSubclasses
                .filter { it.isSubclassOf(Screens::class) }  // Ensure only Screens subclasses
                .mapNotNull { it.objectInstance as? Screens } // Get object instances
                .associateBy { it.route }[route] // Find matching screen
        /**
         * For Booking this returns an empty string rather than null, so a blank title and an
         * unknown route are distinct results.
         */
        fun getScreenTitle(destination: String): String? = getScreenByRoute(destination)?.screenTitle
        fun getStatusBarColor(destination: String): Color? = getScreenByRoute(destination)?.statusBarColor
        fun isDarkTheme(destination: String): Boolean? = getScreenByRoute(destination)?.isDarkTheme
    }
}
