package com.ralrivio.cdg_comfortconnect.analytics

import androidx.compose.runtime.compositionLocalOf

import unnamed.AnalyticEvent

/**
 * No default instance; reading it outside a provider throws.
 */
val LocalAnalytics = compositionLocalOf<AnalyticEvent> { error("CompositionLocal LocalAnalytics not present") }
