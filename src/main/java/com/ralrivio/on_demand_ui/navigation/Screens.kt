/*
 * Describes each on-demand screen by route, title, status-bar colour and theme. Callers can look
 * these up from a destination route string. Lookups use reflection over the sealed subclasses, so
 * only object subclasses are found. An unknown route makes every getter return null.
 */
package com.ralrivio.on_demand_ui.navigation

import androidx.compose.ui.graphics.Color
import kotlin.reflect.full.isSubclassOf
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
sealed class Screens(
    val route: String,
    val screenTitle: String,
    val statusBarColor: Color = ColorPalette.defaultStatusBar,
    val isDarkTheme: Boolean = false,
) {
    object Booking : Screens(
        route = "on_demand_booking",
        screenTitle = "Bus Rides",
        ColorPalette.bookingStatusBar,
        isDarkTheme = false,
    )

    object BookingDetail : Screens(
        "on_demand_booking_detail", "Bus Rides",
        ColorPalette.bookingDetailStatusBar,
        isDarkTheme = true,
    )

    companion object {
        // Finds the screen object among the sealed subclasses whose route matches.
        private fun getScreenByRoute(route: String): Screens? {
            // The route map is rebuilt by reflection on every call. A subclass that is not an
            // object has a null objectInstance and is dropped by filterIsInstance.
            return Screens::class.sealedSubclasses.filter {
                it.isSubclassOf(Screens::class)
            }.map {
                it.objectInstance
            }.filterIsInstance<Screens>().associateBy { it.route }.get(route)
        }

        fun getScreenTitle(destination: String): String? {
            return getScreenByRoute(destination)?.screenTitle
        }

        fun getStatusBarColor(destination: String): Color? {
            return getScreenByRoute(destination)?.statusBarColor
        }

        /**
         * This returns null, not false, for an unrecognised route.
         */
        fun isDarkTheme(destination: String): Boolean? {
            return getScreenByRoute(destination)?.isDarkTheme
        }
    }
}
