/*
 * Provides the composable entry point for the airport transfer UI, which forwards all of its
 * arguments to NavGraph.
 */
package com.ralrivio.airport_transfer_ui

import androidx.compose.runtime.Composable
import com.ralrivio.airport_transfer_ui.navigation.NavGraph
import com.ralrivio.navigation.keys.AirportTransferKey
import androidx.compose.ui.graphics.Color
import com.obsatix.comfort.airporttransfer.AirportTransferActions as Navigator
import com.ralrivio.core.analytics.base.RalriVioAnalytics as AnalyticEvent

@Composable
fun AirportTransferApp(
    key: AirportTransferKey?,
    navigator: Navigator,
    onChangeToolbar: (Color?, Boolean?, String?) -> Unit,
    requestCardRegRef: () -> String?,
    analyticsEvent: AnalyticEvent,
    showOnboarding: Boolean = false,
) {
    // Nothing is remembered or changed here: each argument reaches NavGraph exactly as given,
    // including a null key and the default false showOnboarding.
    NavGraph(
        key = key,
        navigator = navigator,
        onChangeToolbar = onChangeToolbar,
        requestCardRegRef = requestCardRegRef,
        analyticsEvent = analyticsEvent,
        showOnboarding = showOnboarding
    )
}
