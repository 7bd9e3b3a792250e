/*
 * Shows the shared successful-booking screen and logs its screen view through the supplied
 * analytics tracker, passing both navigation callbacks straight through.
 */
package com.ralrivio.airport_shuttle_ui.screens.successfulbooking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.ralrivio.shared.bus.ui.screens.successfulbooking.SuccessfulBookingScreen
import com.ralrivio.core.analytics.AnalyticsEvent
import com.ralrivio.airport_shuttle_ui.analytics.ScreenEvent

@Composable
fun SuccessfulBookingScreenRoute(
    analyticsEvent: AnalyticsEvent,
    onNavigateToShopfrontScreen: () -> Unit,
    onNavigateToActivityScreen: () -> Unit
) {
    // Report the screen view once when the route enters composition
    LaunchedEffect(Unit) {
        analyticsEvent.trackScreen(ScreenEvent.SuccessfulBooking)
    }
    // Callbacks go in positionally, so the shopfront callback must stay before the activity
    // callback.
    SuccessfulBookingScreen(
        onNavigateToShopfrontScreen,
        onNavigateToActivityScreen
    )
}
