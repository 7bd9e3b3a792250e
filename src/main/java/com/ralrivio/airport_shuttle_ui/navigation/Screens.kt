/*
 * Defines each destination of the airport shuttle flow as a singleton carrying its route, title,
 * status bar colour and dark-theme flag, and resolves those attributes from a route string. The
 * three companion lookups share one reflective search over the sealed subclasses, so a newly added
 * object is found without registering it, and a route matching no object yields null.
 */
package com.ralrivio.airport_shuttle_ui.navigation

import kotlin.reflect.full.isSubclassOf
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import androidx.compose.ui.graphics.Color
/**
 * Objects that omit the last two arguments get the palette's default colour and a false dark-theme
 * flag.
 */
sealed class Screens(
    val route: String,
    val screenTitle: String,
    val statusBarColor: Color = ColorPalette.defaultColor(),
    val isDarkTheme: Boolean = false
) {
    object Landing : Screens("airport_shuttle_landing", "")

    object BoardingPass: Screens("airport_shuttle_boarding_pass", "Boarding Pass", ColorPalette.primaryColor(), true)

    object PickUpDropOff : Screens("airport_shuttle_pudo", "Pick-up / Drop-off")

    object TicketDetail : Screens("airport_shuttle_ticket_detail", "Ticket Details", ColorPalette.secondaryColor())
    object TicketReceipt : Screens("airport_shuttle_ticket_receipt", "Trip Receipt", ColorPalette.secondaryColor())

    object SuccessfulBooking: Screens("airport_shuttle_success_booking", "Ticket Summary",
        ColorPalette.secondaryColor())

    /**
     * Shares its title with SuccessfulBooking, so only the route tells the two apart in lookups.
     */
    object TicketSummary: Screens("airport_shuttle_ticket_summary", "Ticket Summary", ColorPalette.primaryColor())

    /**
     * The route map is rebuilt through kotlin-reflect on every lookup call, and if two objects
     * ever shared a route, associateBy would keep the later one.
     */
    companion object {
        /**
         * Lấy Screen instance theo route
         */
        private fun getScreenByRoute(route: String): Screens? {
            // Tự động lấy tất cả các nested object của Screens bằng reflection
            return Screens::class.sealedSubclasses
                .filter { it.isSubclassOf(Screens::class) }
                .mapNotNull { it.objectInstance as? Screens }
                .associateBy { it.route }[route]
        }

        /**
         * Lấy screenTitle theo route
         */
        fun getScreenTitle(destination: String): String? {
            return getScreenByRoute(destination)?.screenTitle
        }

        /**
         * Lấy statusBarColor theo route
         */
        fun getStatusBarColor(destination: String): Color? {
            return getScreenByRoute(destination)?.statusBarColor
        }

        /**
         * Lấy isDarkTheme theo route
         */
        fun isDarkTheme(destination: String): Boolean? {
            return getScreenByRoute(destination)?.isDarkTheme
        }
    }
}
