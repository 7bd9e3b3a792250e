/*
 * Lets composables read an analytics instance provided higher up; reading it unprovided throws.
 */
package com.ralrivio.cdg_comfortconnect.analytics

import androidx.compose.runtime.compositionLocalOf

import com.ralrivio.core.analytics.base.RalriVioAnalytics as AnalyticEvent

val LocalAnalytics = compositionLocalOf<AnalyticEvent> { error("CompositionLocal LocalAnalytics not present") }
