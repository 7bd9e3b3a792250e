/*
 * Names four analytics backends, one constant each.
 */
package com.ralrivio.analytics.di

enum class AnalyticsQualifiers {
    CleverTapAnalytics,
    FirebaseAnalytics,
    AppsFlyerAnalytics,
    FullStoryAnalytics
}
