package com.ralrivio.zig_around_ui.navigation

import kotlin.reflect.full.isSubclassOf
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import androidx.compose.ui.graphics.Color
/**
 * Defaults are a light surface status bar and a light theme. A screen is found by route lookup
 * only if it is an object subclass whose route is unique.
 */
sealed class ZigAroundScreen(
    val route: String,
    val statusBarColor: Color = ColorPalette.lightSurface(),
    val isDarkTheme: Boolean = false,
) {
    companion object {
        /**
         * Get ZigAroundScreen by route using reflection to find all screen objects
         * Automatically discovers all ZigAroundScreen subclasses without manual registration
         * 
         * @param route The navigation route string to look up
         * @return ZigAroundScreen instance or null if not found
         */
        private fun getScreenByRoute(route: String?): ZigAroundScreen? {
            // Only subclasses with an objectInstance are included. The map is rebuilt by
            // reflection on every call. If two objects share a route, associateBy keeps the last
            // one. A null or unknown route yields null.
            return ZigAroundScreen::class
                .sealedSubclasses
                .filter { it.isSubclassOf(ZigAroundScreen::class) }
                .mapNotNull { it.objectInstance }
                .filterIsInstance<ZigAroundScreen>()
                .associateBy { it.route }[route]
        }

        /**
         * Get status bar color for a given route
         * 
         * @param route Navigation route
         * @return Color or null if route not found
         */
        fun getStatusBarColor(route: String?): Color? {
            return getScreenByRoute(route)?.statusBarColor
        }

        /**
         * Check if a route uses dark theme
         * Example: isDarkTheme("zig_around_ticket_summary") returns true
         * 
         * @param destination Navigation route
         * @return true if dark theme, false if light theme, null if route not found
         */
        fun isDarkTheme(destination: String?): Boolean? {
            // Null means the route is unknown. It does not mean light theme, so callers must
            // handle it separately.
            return getScreenByRoute(destination)?.isDarkTheme
        }
    }

    /**
     * The route differs from the object name. Lookups match "zig_around_before_boarding", not
     * "ticket_detail".
     */
    object TicketDetail : ZigAroundScreen(
        route = "zig_around_before_boarding",
        statusBarColor = ColorPalette.brandBackground(),
        isDarkTheme = false,
    )

    object ServiceListing : ZigAroundScreen(
        route = "zig_around_service_listing",
        statusBarColor = ColorPalette.lightSurface(),
        isDarkTheme = false,
    )

    object Pudo : ZigAroundScreen(
        route = "zig_around_select_location",
        statusBarColor = ColorPalette.lightSurface(),
        isDarkTheme = false,
    )

    object Landing : ZigAroundScreen(
        route = "zig_around_landing",
        statusBarColor = ColorPalette.lightSurface(),
        isDarkTheme = false,
    )

    object SuccessfulBooking : ZigAroundScreen(
        route = "zig_around_success_booking",
        statusBarColor = ColorPalette.brandBackground(),
        isDarkTheme = false,
    )

    object TicketSummary : ZigAroundScreen(
        route = "zig_around_ticket_summary",
        statusBarColor = ColorPalette.darkSurface(),
        isDarkTheme = true,
    )

    /**
     * The route says "ticket_receipt", although the object is named TripReceipt.
     */
    object TripReceipt : ZigAroundScreen(
        route = "zig_around_ticket_receipt",
        statusBarColor = ColorPalette.brandBackground(),
        isDarkTheme = false,
    )

    object BoardingPass : ZigAroundScreen(
        route = "zig_around_boarding_pass",
        statusBarColor = ColorPalette.darkSurface(),
        isDarkTheme = true,
    )
}
