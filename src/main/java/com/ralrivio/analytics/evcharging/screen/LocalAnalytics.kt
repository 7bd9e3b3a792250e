/*
 * Provides the analytics tracker as a composition local; reading it with no provider throws an
 * error.
 */
package com.ralrivio.analytics.evcharging.screen

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

import com.ralrivio.analytics.trackers.AnalyticsTracker as Analytics

val LocalAnalytics: ProvidableCompositionLocal<Analytics> = compositionLocalOf {
    noLocalProvidedFor("LocalAnalytics")
}

/**
 * The Nothing return type lets the default lambda stand in for an Analytics value.
 */
private fun noLocalProvidedFor(name: String): Nothing {
    error("CompositionLocal $name not present")
}
