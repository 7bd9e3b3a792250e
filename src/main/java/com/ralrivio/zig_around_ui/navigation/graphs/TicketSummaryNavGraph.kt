/*
 * Registers a nested graph with two screens: a ticket summary that reads a BookingSummary from its
 * entry arguments, and a successful booking screen. Moves inside the flow go through
 * ZigAroundActions. Payment, home and back moves that leave the flow go through the Navigator.
 */
package com.ralrivio.zig_around_ui.navigation.graphs

import android.os.Build
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.ralrivio.navigation.keys.ZigAroundKey
import com.ralrivio.payment.ui.manage.ManagePaymentRootSourceType
import com.ralrivio.zig_around_data.model.BookingSummary
import com.ralrivio.zig_around_ui.navigation.ZigAroundActions
import com.ralrivio.zig_around_ui.navigation.ZigAroundScreen
import com.ralrivio.zig_around_ui.screens.successfulbooking.SuccessfulBookingScreenRouter
import com.ralrivio.zig_around_ui.screens.ticketsummary.TicketSummaryScreenRouter
import com.ralrivio.core.analytics.base.RalriVioAnalytics as AnalyticEvent
import com.ralrivio.navigation.Navigator2 as Navigator

fun NavGraphBuilder.ticketSummaryNavGraph(
    key: ZigAroundKey?,
    actions: ZigAroundActions,
    analyticEvent: AnalyticEvent,
    navigator: Navigator
) {
    // Entering the "ticket_summary" route opens the TicketSummary destination first.
    navigation(
        startDestination = ZigAroundScreen.TicketSummary.route,
        route = "ticket_summary"
    ) {
        // Choosing a payment leaves this graph. It opens manage payment in card edit mode, with no
        // card id, not as a wallet, tagged as coming from another screen.
        composable(
            route = ZigAroundScreen.TicketSummary.route
        ) {
            // bookingSummary is null when the entry has no arguments or when "to_ticket_summary"
            // is missing or not a BookingSummary. The router then gets a null summary.
            val bookingSummary = it.arguments?.let { args ->
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    // Above TIRAMISU, the typed overload checks the class.
                    args.getSerializable("to_ticket_summary", BookingSummary::class.java)
                } else {
                    // Other versions use the untyped call. The safe cast turns a wrong type into
                    // null instead of throwing.
                    @Suppress("DEPRECATION")
                    args.getSerializable("to_ticket_summary") as? BookingSummary
                }
            }

            // The promo code always comes from the key and overrides the argument's; it becomes an
            // empty string when the key or its promoCode is null.
            TicketSummaryScreenRouter(
                summary = bookingSummary?.copy(promoCode = key?.promoCode.orEmpty()),
                onNavigateToSuccessfulBooking = {actions.navigateToSuccessfulBookingScreen(it)},
                onNavigateToChoosePayment = {
                    navigator.navigateToManagePayment(
                        isWallet = false,
                        cardId = null,
                        isManageCardEdit = true,
                        isBalanceWallet = false,
                        sourceScreen = ManagePaymentRootSourceType.OTHER_SCREEN.screenName
                    )
                },
                onBackPressed = { actions.popBackStack() },
                analyticEvent = analyticEvent,
            )
        }
        // Reached through actions.navigateToSuccessfulBookingScreen, called from the summary
        // screen's callback.
        composable(
            route = ZigAroundScreen.SuccessfulBooking.route
        ) {
            androidx.activity.compose.BackHandler(enabled = false) { /* no-op */ }
            // Both exits go through the Navigator: the shopfront exit goes home, and the activity
            // exit goes back.
            SuccessfulBookingScreenRouter(
                analyticsEvent = analyticEvent,
                onNavigateToShopfrontScreen = { navigator.navigateToHome() },
                onNavigateToActivityScreen = { navigator.navigateBack() }
            )
        }
    }
}
