/*
 * Names used as Koin qualifiers to tell the analytics tracker singletons apart.
 */
package com.ralrivio.marketplace.di

enum class AnalyticsQualifiers {
    CleverTapAnalytics,
    FirebaseAnalytics,
    FullStoryAnalytics
}
