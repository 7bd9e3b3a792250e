/*
 * Intercepts system back while composed (the handler is enabled by default) and reports it as
 * onBack(true).
 */
package com.ralrivio.evcharging.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

@Composable
internal fun StationDetailBackHandler(onBack: (Boolean) -> Unit) {
    BackHandler {
        onBack(true)
    }
}
