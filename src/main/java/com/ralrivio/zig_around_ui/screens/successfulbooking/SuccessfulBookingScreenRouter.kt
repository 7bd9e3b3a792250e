/*
 * Logs a booking-success screen view once, then draws the shared success screen and passes both
 * navigation callbacks straight through to it.
 */
package com.ralrivio.zig_around_ui.screens.successfulbooking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.ralrivio.core.analytics.base.AnalyticsEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.shared.bus.ui.screens.successfulbooking.SuccessfulBookingScreen
import com.ralrivio.zig_around_ui.analyticevents.EventDetail

@Composable
fun SuccessfulBookingScreenRouter(
    analyticsEvent: RalriVioAnalytics,
    onNavigateToShopfrontScreen: () -> Unit,
    onNavigateToActivityScreen: () -> Unit,
) {
    // Keyed on Unit, so the event is sent when the router first enters composition and not again
    // on recomposition.
    LaunchedEffect(Unit) {
        analyticsEvent.trackEvent(
            AnalyticsEvent(
                name = "ZigAroundBookingSuccess_ScreenView",
                detail = EventDetail.SCREEN_VIEW,
                screenName = "ZigAroundBookingSuccess_ScreenView"
            )
        )
    }
    SuccessfulBookingScreen(
        onNavigateToShopfrontScreen = onNavigateToShopfrontScreen,
        onNavigateToActivityScreen = onNavigateToActivityScreen
    )
}
